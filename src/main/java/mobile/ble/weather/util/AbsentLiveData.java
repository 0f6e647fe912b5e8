package mobile.ble.weather.util;

import android.arch.lifecycle.LiveData;

/**
 * A LiveData whose only value is null.
 */
public class AbsentLiveData extends LiveData {
    private AbsentLiveData() {
        postValue(null);
    }

    public static <T> LiveData<T> create() {
        //noinspection unchecked
        return new AbsentLiveData();
    }
}
