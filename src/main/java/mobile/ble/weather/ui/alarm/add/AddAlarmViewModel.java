package mobile.ble.weather.ui.alarm.add;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.VisibleForTesting;

import java.util.List;

import javax.inject.Inject;

import mobile.ble.weather.repository.AlarmRepository;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.Resource;

public class AddAlarmViewModel extends ViewModel {
    @VisibleForTesting
    AlarmRepository repository;
    @Inject
    public AddAlarmViewModel(AlarmRepository repository) {
        this.repository = repository;
    }
    /**
     * Stores the alarm in the lowest index slot its device does not yet use. For example, [0,1,3]
     * gives 2. This holds only when the repository returns the indexes in ascending order.
     */
    public long save(Alarm aAlarm) {
        List<Integer> indexsUsed = repository.findAllAlarmIndex(aAlarm.getDeviceAddress());
        int indexExist = 0;
        for (Integer index : indexsUsed) {
            if (indexExist == index) indexExist++;
        }
        aAlarm.setIndex(indexExist);
        return repository.add(aAlarm);
    }
    public void update(Alarm aAlarm) {
        repository.update(aAlarm);
    }
    public LiveData<Resource<Alarm>> getAlarm(long id) {
        return repository.loadAlarm(id);
    }
}
