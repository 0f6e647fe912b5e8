/*
 * Wraps AlarmDao for alarm storage and is shared as a singleton. Reads of one alarm, or of all
 * alarms for an address, come as Resource-wrapped LiveData built on LocalBoundResource, which only
 * reads the database. The other reads, the insert and the delete call the DAO on the caller's
 * thread. Updates are queued on the disk executor and return at once.
 */
package mobile.ble.weather.repository;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.api.BaseResponse;
import mobile.ble.weather.db.AlarmDao;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.Resource;

@Singleton
public class AlarmRepository {

    private final AlarmDao alarmDao;
    private final AppExecutors appExecutors;

    @Inject
    AlarmRepository(AppExecutors appExecutors, AlarmDao alarmDao) {
        this.alarmDao = alarmDao;
        this.appExecutors = appExecutors;
    }

    public LiveData<Resource<List<Alarm>>> loadAlarms(String address) {
        return new LocalBoundResource<List<Alarm>, BaseResponse<List<Alarm>>>(appExecutors) {
            @Override
            protected @NonNull
            LiveData<List<Alarm>> loadFromDb() {
                return alarmDao.findAll(address);
            }
        }.asLiveData();
    }

    /**
     * Synchronous twin of loadAlarms: it runs on the calling thread and returns the list itself.
     */
    public List<Alarm> loadAlarmsOnMain(String address) {
        return alarmDao.findAllOnMainThread(address);
    }

    public List<Integer> findAllAlarmIndex(String address) {
        return alarmDao.findAllAlarmIndex(address);
    }

    public LiveData<Resource<Alarm>> loadAlarm(long id) {
        return new LocalBoundResource<Alarm, BaseResponse<Alarm>>(appExecutors) {
            @Override
            protected @NonNull
            LiveData<Alarm> loadFromDb() {
                return alarmDao.findById(id);
            }
        }.asLiveData();
    }

    public Alarm loadUiAlarm(long id) {
        return alarmDao.findUiById(id);
    }

    /**
     * Runs on the caller's thread and returns whatever the DAO insert returns.
     */
    public long add(Alarm alarm) {
        return alarmDao.insert(alarm);
    }

    public void delete(Alarm alarm) {
        alarmDao.delete(alarm);
    }

    /**
     * The update is queued on the disk executor, so a read made right after this returns may still
     * see the old values.
     */
    public void update(Alarm... alarms) {
        appExecutors.diskIO().execute(() -> alarmDao.update(alarms));
    }

    public void update(List<Alarm> alarms) {
        appExecutors.diskIO().execute(() -> alarmDao.update(alarms));
    }

    public void update(long id, boolean on) {
        appExecutors.diskIO().execute(() -> alarmDao.update(id, on));
    }
}
