/*
 * Passes the add/edit screen's loads, updates and inserts through to AlarmRepository, adding only
 * the choice of a free device slot on insert.
 */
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
     * Walks the used indexes in the order the repository returns them and bumps the candidate on
     * each match, so [0, 1, 3] gives 2. The repository's return value becomes the activity's id.
     */
    public long save(Alarm alarm) {
        List<Integer> usedIndexes = repository.findAllAlarmIndex(alarm.getDeviceAddress());
        int freeIndex = 0;
        for (Integer index : usedIndexes) {
            if (freeIndex == index) freeIndex++;
        }
        alarm.setIndex(freeIndex);
        return repository.add(alarm);
    }
    public void update(Alarm alarm) {
        repository.update(alarm);
    }
    public LiveData<Resource<Alarm>> getAlarm(long id) {
        return repository.loadAlarm(id);
    }
}
