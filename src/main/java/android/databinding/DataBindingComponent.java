package android.databinding;

import mobile.ble.weather.binding.FragmentBindingAdapters;

/**
 * Gives bindings the instance binding adapters of the app.
 */
public interface DataBindingComponent {
  FragmentBindingAdapters getFragmentBindingAdapters();
}
