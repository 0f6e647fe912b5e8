/*
 * Gives the alarm screen the alarms of one device address and passes changes through to
 * AlarmRepository. The address in mAddress drives the alarms LiveData through switchMap, so no
 * alarms arrive until setAddress has run. The other methods call the repository directly.
 */
package mobile.ble.weather.ui.alarm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import java.util.List;

import javax.inject.Inject;

import mobile.ble.weather.repository.AlarmRepository;
import mobile.ble.weather.util.AbsentLiveData;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.Resource;

/**
 * external operation makes the relationship the data and the client, which is the fragment.
 */
public class AlarmViewModel extends ViewModel {
    // device address
    @VisibleForTesting
    private final MutableLiveData<String> mAddress = new MutableLiveData<>();
    // alarm data source
    AlarmRepository repository;
    // list of alarms classified by address
    private final LiveData<Resource<List<Alarm>>> alarms;

    @Inject
    public AlarmViewModel(AlarmRepository alarmRepository) {
        this.repository = alarmRepository;
        // to change the address object to alarm object
        alarms = Transformations.switchMap(mAddress, input ->
                (TextUtils.isEmpty(input)) ? AbsentLiveData.create() : alarmRepository.loadAlarms(input));
    }

    public LiveData<Resource<List<Alarm>>> getAlarms() {
        return alarms;
    }

    public List<Alarm> getAlarmsOnUi() {
        // Uses the last address set, which is null until setAddress has run.
        return repository.loadAlarmsOnMain(mAddress.getValue());
    }

    public void setAddress(String address) {
        mAddress.setValue(address);
    }

    public void refresh() {
        // Setting the same value again still notifies observers, so switchMap asks the repository
        // to load the alarms again.
        mAddress.setValue(mAddress.getValue());
    }

    public void delete(Alarm alarm) {
        repository.delete(alarm);
    }

    public LiveData<Resource<Alarm>> getAlarm(long id) {
        return repository.loadAlarm(id);
    }

    public Alarm getAlarmOnUi(long id) {
        return repository.loadUiAlarm(id);
    }

    public void update(Alarm... alarm) {
        repository.update(alarm);
    }

    public void update(List<Alarm> alarms) {
        repository.update(alarms);
    }

    public void updateOnOff(Alarm alarm) {
        // Sends only the alarm's id and on flag, not the whole alarm.
        repository.update(alarm.getId(), alarm.isOn());
    }
}
