/*
 * Wraps one fixed value in LiveData; postValue delivers it to observers on the main thread
 * afterwards.
 */
package mobile.ble.weather.util;

import android.arch.lifecycle.LiveData;

public class NetworkLiveData<T> extends LiveData<T> {
    public NetworkLiveData(T data) {
        postValue(data);
    }

    public static <T> LiveData<T> create(T data) {
        return new NetworkLiveData<>(data);
    }
}
