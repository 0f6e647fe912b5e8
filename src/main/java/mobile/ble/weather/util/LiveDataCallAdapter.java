/*
 * Reports to Retrofit the body type it was built with. Through adapt, each call is wrapped in its
 * own anonymous LiveData. Its first activation enqueues the call, and both the success and the
 * failure callback post an ApiResponse. Because postValue is used, the value reaches observers on
 * the main thread whatever thread runs the callback.
 */
package mobile.ble.weather.util;

import android.arch.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import mobile.ble.weather.api.ApiResponse;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit call into a LiveData that runs the call once, when it first gets an active
 * observer, and then holds the single ApiResponse.
 */
public class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        return new LiveData<ApiResponse<R>>() {
            // One flag per returned LiveData, so each wrapped call is tracked separately.
            AtomicBoolean started = new AtomicBoolean(false);

            @Override
            protected void onActive() {
                super.onActive();
                // Only the first activation enqueues. Later ones, such as an observer coming back
                // after rotation, get the value already held, and no second request is made.
                if (started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call, Response<R> response) {
                            // Retrofit calls this for any HTTP response, error codes included, so
                            // ApiResponse has to tell success from failure.
                            postValue(new ApiResponse<>(response));
                        }

                        @Override
                        public void onFailure(Call<R> call, Throwable throwable) {
                            // Network or conversion failures end up here as an ApiResponse holding
                            // the throwable.
                            postValue(new ApiResponse<R>(throwable));
                        }
                    });
                }
            }
        };
    }
}
