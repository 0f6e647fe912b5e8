/*
 * Turns NetworkBoundResource into a database-only source. shouldFetch returns false for any data,
 * createCall returns AbsentLiveData and saveCallResult is empty, so a subclass supplies just
 * loadFromDb. save queues saveCallResult on the disk executor, and that does nothing unless a
 * subclass overrides it.
 */
package mobile.ble.weather.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.api.ApiResponse;
import mobile.ble.weather.util.AbsentLiveData;
import mobile.ble.weather.vo.Resource;

public abstract class LocalBoundResource<ResultType, RequestType> extends NetworkBoundResource<ResultType, RequestType> {

    /**
     * Package-private, so only classes in this package, such as the repositories' anonymous
     * subclasses, can extend it.
     */
    LocalBoundResource(AppExecutors appExecutors) {
        super(appExecutors);
    }

    @Override
    protected void saveCallResult(@NonNull RequestType item) {
    }

    @Override
    protected boolean shouldFetch(@Nullable ResultType data) {
        return false;
    }

    @Override
    protected @NonNull
    LiveData<ApiResponse<RequestType>> createCall() {
        return AbsentLiveData.create();
    }

    @Override
    protected void onFetchFailed() {
        super.onFetchFailed();
    }

    @Override
    public LiveData<Resource<ResultType>> asLiveData() {
        return super.asLiveData();
    }

    @NonNull
    protected void save(RequestType item) {
        appExecutors.diskIO().execute(() -> saveCallResult(item));
    }
}
