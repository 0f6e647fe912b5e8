package mobile.ble.weather.binding;

import android.support.v4.app.Fragment;

import javax.inject.Inject;

/**
 * Holds the binding adapters that need the fragment a binding belongs to.
 */
public class FragmentBindingAdapters {
    final Fragment fragment;

    @Inject
    public FragmentBindingAdapters(Fragment fragment) {
        this.fragment = fragment;
    }
}
