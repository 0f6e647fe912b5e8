/*
 * Holds the observed toolbar attribute. setTitle posts a value only when it differs from the
 * current one, so observers are not notified for repeats.
 */
package mobile.ble.weather.ui.common;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import javax.inject.Inject;

import mobile.ble.weather.util.Objects;
import mobile.ble.weather.vo.ToolbarAttribute;

public class ToolbarViewModel extends ViewModel {
    private final MutableLiveData<ToolbarAttribute> liveData = new MutableLiveData<ToolbarAttribute>();

    @Inject
    ToolbarViewModel() {
    }

    public LiveData<ToolbarAttribute> getData() {
        return liveData;
    }

    public void setTitle(ToolbarAttribute attribute){
        if(!Objects.equals(liveData.getValue(), attribute)) {
            liveData.setValue(attribute);
        }
    }
}
