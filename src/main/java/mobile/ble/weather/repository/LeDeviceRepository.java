/*
 * Stores and reads device rows through LeDeviceDao and is shared as a singleton. The list and
 * single-device reads return Resource-wrapped LiveData whose fetch step is switched off, so only
 * the database feeds them. save and updateRecordsData are queued on the disk executor. The other
 * lookups, the updates and forgotDevice call the DAO on the caller's thread, so callers pick that
 * thread.
 */
package mobile.ble.weather.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.api.ApiResponse;
import mobile.ble.weather.api.BaseResponse;
import mobile.ble.weather.db.LeDeviceDao;
import mobile.ble.weather.util.AbsentLiveData;
import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Resource;

@Singleton
public class LeDeviceRepository {

    private final LeDeviceDao leDeviceDao;
    private final AppExecutors appExecutors;

    @Inject
    LeDeviceRepository(AppExecutors appExecutors, LeDeviceDao leDeviceDao) {
        this.leDeviceDao = leDeviceDao;
        this.appExecutors = appExecutors;
    }

    /**
     * Uses NetworkBoundResource directly rather than LocalBoundResource, but with the same
     * settings. shouldFetch is false for any data, createCall gives AbsentLiveData and
     * saveCallResult is empty, so the result tracks leDeviceDao.findAll.
     */
    public LiveData<Resource<List<LeDevice>>> loadLeDevices() {
        return new NetworkBoundResource<List<LeDevice>, BaseResponse<List<LeDevice>>>(appExecutors) {

            @Override
            protected void saveCallResult(@NonNull BaseResponse<List<LeDevice>> data) {
            }

            @Override
            protected boolean shouldFetch(@Nullable List<LeDevice> data) {
                return false;
            }

            @Override
            protected @NonNull
            LiveData<List<LeDevice>> loadFromDb() {
                return leDeviceDao.findAll();
            }

            @Override
            protected @NonNull
            LiveData<ApiResponse<BaseResponse<List<LeDevice>>>> createCall() {
                return AbsentLiveData.create();
            }
        }.asLiveData();
    }

    public LiveData<Resource<LeDevice>> loadLeDevice(String id) {
        return new LocalBoundResource<LeDevice, LeDevice>(appExecutors) {
            @Override
            protected @NonNull
            LiveData<LeDevice> loadFromDb() {
                return leDeviceDao.findDeviceById(id);
            }
        }.asLiveData();
    }

    /**
     * Runs on the disk executor. It stamps the row with the time of this save: an existing row is
     * written back as read (keeping its name and data), a new one is inserted.
     */
    public void save(LeDevice leDevice) {
        appExecutors.diskIO().execute(() -> {
            // The lookup runs inside the queued task, so both the stored row and leDevice are read
            // when the task runs, not when save is called.
            LeDevice device = leDeviceDao.getDeviceById(leDevice.getAddress());
            if (device == null) {
                device = leDevice;
            }
            device.setLastUpdated(Calendar.getInstance().getTimeInMillis());
            leDeviceDao.insert(device);
        });
    }

    public List<String> getAllConnectedDeviceAddress() {
        return leDeviceDao.getAllConnectedDeviceAddress();
    }

    public List<LeDevice> getAllConnectedDevices() {
        return leDeviceDao.getAllConnectedDevices();
    }

    public String getLatestConnectedDevice() {
        return leDeviceDao.getLatestDevice();
    }

    /**
     * The DAO takes the new value before the address, the reverse of this method's parameters.
     * updateData, updateAlarmData and updateName swap their arguments the same way.
     */
    public void updateConnectionState(String address, String state) {
        leDeviceDao.updateConnectionState(state, address);
    }

    public void updateData(String address, String weatherJson) {
        leDeviceDao.updateData(weatherJson, address);
    }

    public void updateAlarmData(String address, String data) {
        leDeviceDao.updateAlarmData(data, address);
    }

    /**
     * The list is read when the queued task runs, so any changes the caller makes to it before
     * then are written too.
     */
    public void updateRecordsData(String address, ArrayList<HistoryDaily> records) {
        appExecutors.diskIO().execute(() -> leDeviceDao.updateRecordsData(address, records));
    }

    /**
     * The same records query comes in two forms: this one returns the stored String at once on the
     * caller's thread, and the next one returns it as LiveData.
     */
    public String findAllRecordsData(String address) {
        return leDeviceDao.findAllRecords(address);
    }

    public LiveData<String> findAllLiveRecordsData(String address) {
        return leDeviceDao.findAllLiveRecords(address);
    }

    public void updateName(String address, String newName) {
        leDeviceDao.updateName(newName, address);
    }

    public void forgotDevice(String address) {
        leDeviceDao.forgotDevice(address);
    }

}
