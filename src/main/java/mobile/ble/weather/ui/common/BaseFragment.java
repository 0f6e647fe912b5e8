/*
 * Base for the app's screens. Dagger injects viewModelFactory, and onViewCreated uses it to fetch
 * the toolbar and current-device view models scoped to the host activity, so fragments in one
 * activity share one instance of each. Leaving the view resets the toolbar to an attribute holding
 * two null values.
 */
package mobile.ble.weather.ui.common;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import mobile.ble.weather.di.Injectable;
import mobile.ble.weather.vo.ToolbarAttribute;

public abstract class BaseFragment extends Fragment implements Injectable{

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    protected CurrentDeviceViewModel deviceViewModel;
    ToolbarViewModel toolbarViewModel;

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarViewModel = getViewModelActivityProvider().get(ToolbarViewModel.class);
        deviceViewModel = getViewModelActivityProvider().get(CurrentDeviceViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setToolbarAttribute(new ToolbarAttribute(null, null));
    }

    /**
     * Usable only after onViewCreated has set toolbarViewModel.
     */
    protected void setToolbarAttribute(ToolbarAttribute attribute){
        toolbarViewModel.setTitle(attribute);
    }

    /**
     * Fragment-scoped provider, for view models that live only as long as this fragment.
     */
    protected ViewModelProvider getViewModelProvider(){
        return ViewModelProviders.of(this, viewModelFactory);
    }

    protected ViewModelProvider getViewModelActivityProvider(){
        // getActivity() must be non-null here, so call this only while the fragment is attached.
        return ViewModelProviders.of(getActivity(), viewModelFactory);
    }
}
