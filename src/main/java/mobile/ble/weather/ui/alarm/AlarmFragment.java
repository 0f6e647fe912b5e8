package mobile.ble.weather.ui.alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import mobile.ble.weather.MainActivity;
import mobile.ble.weather.R;
import mobile.ble.weather.binding.FragmentDataBindingComponent;
import mobile.ble.weather.databinding.AlarmsFragmentBinding;
import mobile.ble.weather.ui.alarm.add.AddAlarmActivity;
import mobile.ble.weather.ui.common.BaseFragment;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.util.AutoClearedValue;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.Status;

/**
 * show all the alarms settings
 */
public class AlarmFragment extends BaseFragment implements AlarmHandler, AlarmSwitchCallback {

    /**
     * The add button is disabled once the list holds this many alarms.
     */
    static final private int NUM_MAX_ALARM = 5; // max alarms supports
    /**
     * Request code matched in onActivityResult to recognise the return from AddAlarmActivity.
     */
    static final private int ADD_ALARM_CODE = 1;
    @Inject
    NavigationController navigationController;

    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    private AlarmViewModel alarmViewModel;
    private AutoClearedValue<AlarmListAdapter> adapter;

    AutoClearedValue<AlarmsFragmentBinding> binding;
    boolean isEdit;
    String mAddress;
    boolean noNeedToRefresh;

    Handler mHandler = new Handler();
    Map<Integer, Runnable> pendingRunnables = new LinkedHashMap<>();// pending runnables by alarm id, removed on destroy

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AlarmsFragmentBinding dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.alarms_fragment, container, false, dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        // onDestroyView drops the handler, so a view recreated from the back stack needs a new one.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        alarmViewModel = getViewModelProvider().get(AlarmViewModel.class);

        AlarmListAdapter rvAdapter = new AlarmListAdapter(dataBindingComponent,
                alarm -> {
                    // Row taps open the editor only in edit mode, passing the tapped alarm's id;
                    // with no activity attached, nothing happens.
                    if (getActivity() != null && isEdit()) {
                        addAlarm((int) alarm.getId());
                    }
                }, this);
        binding.get().rvAlarmList.setAdapter(rvAdapter);
        binding.get().setHandler(this);
        adapter = new AutoClearedValue<>(this, rvAdapter);
        // Runs last because it uses the view model and adapter set up above.
        initAlarms();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-posts the current address so the alarm list loads again each time the fragment comes
        // back to the front, for example after AddAlarmActivity closes.
        alarmViewModel.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler is dropped after its runnables are cancelled, so this guard skips the work
        // on any later call.
        if (mHandler != null) {
            for (Runnable runnable : pendingRunnables.values()) { // remove all runnables
                mHandler.removeCallbacks(runnable);
            }
            pendingRunnables.clear();
            mHandler = null;
        }
    }

    /**
     * 1. get device address of control the device
     * 2. get previous saved alarms using device address
     * 3. show alarms in the adapter
     */
    @SuppressLint("VisibleForTests")
    private void initAlarms() {
// ensure device is connected
        deviceViewModel.getData().observe(getViewLifecycleOwner(), leDeviceResource -> {
            // Only a successful result with data sets the address; loading or error results keep
            // the previous one.
            if (leDeviceResource != null && leDeviceResource.status == Status.SUCCESS
                    && leDeviceResource.data != null) {
                mAddress = leDeviceResource.data.getAddress();
                alarmViewModel.setAddress(mAddress);
            }
        });
// get alarms from db and show alarms on ui
        alarmViewModel.getAlarms().observe(getViewLifecycleOwner(), alarms -> {
            // Results that are not SUCCESS are ignored, so the list keeps what it last showed.
            if (alarms != null && alarms.status == Status.SUCCESS) {
                if (alarms.data != null && !alarms.data.isEmpty()) {
                    // whether the add button should be enable to add alarm
                    boolean isCanAddMore = alarms.data.size() < NUM_MAX_ALARM;
                    // Enabled only below the limit, e.g. 4 alarms enables it and 5 disables it.
                    // The empty-list branch below leaves the button as it is.
                    binding.get().ivAlarmAdd.setEnabled(isCanAddMore);
                    // show alarms on ui except when the switch button is clicked,
                    // otherwise cause recreating viewholder
                    if (noNeedToRefresh) {
                        // The flag covers exactly one emission, the one caused by the switch's own
                        // update.
                        noNeedToRefresh = false;
                    } else {// show all the alarms
                        // Sorted by minutes since midnight, e.g. 7:30 is 450 and comes before 8:05
                        // at 485. Equal times keep their order because the sort is stable.
                        Collections.sort(alarms.data, (o1, o2) -> {
                            int minutes1 = o1.getHour() * 60 + o1.getMinute();
                            int minutes2 = o2.getHour() * 60 + o2.getMinute();
                            return minutes1 == minutes2 ? 0 : minutes1 > minutes2 ? 1 : -1;
                        });
                        for (Alarm alarm : alarms.data) {
                            checkAlarm(alarm);
                        }
                        adapter.get().replace(alarms.data);
                        // The diff does not compare isOn, so the rows are redrawn too, e.g. for a
                        // once alarm switched off when it rang.
                        adapter.get().notifyDataSetChanged();
                    }
                } else {
                    // A null or empty list clears the rows.
                    adapter.get().replace(null);
                }
            }
        });
    }

    /**
     * for a once alarm that is on, schedules switching it off and saving it at its time of day
     * (if that time has passed today, it is left on for tomorrow).
     */
    public void checkAlarm(Alarm alarm) {
        // The timer of an earlier refresh holds an old copy of this alarm.
        mHandler.removeCallbacks(pendingRunnables.remove((int) alarm.getId()));
        // Repeating alarms and alarms that are off are never scheduled.
        if (!alarm.isRepeat() && alarm.isOn()) {// only once alarm
            int hour = alarm.getHour();
            int min = alarm.getMinute();
            int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currentMin = Calendar.getInstance().get(Calendar.MINUTE);
            // Delay until the alarm's time today, ignoring seconds. E.g. at 9:15 an alarm for
            // 10:00 gives 3,600,000 - 900,000 = 2,700,000 ms.
            long deltaTime = TimeUnit.HOURS.toMillis(hour - currentHour)
                    + TimeUnit.MINUTES.toMillis(min - currentMin);
            // A time already passed today runs right away, as a delay of zero, and changes nothing.
            if (deltaTime < 0) {
                deltaTime = 0;
            }
            // The lambda needs an effectively final copy of the clamped delay.
            long finalDeltaTime = deltaTime;
            Runnable runnable = () -> {
                // switch the alarm off if it was still pending (it has just rung), then save it
                if (finalDeltaTime > 0) {
                    alarm.setOn(false);
                    alarmViewModel.update(alarm);
                }
            };
            // Keyed by id so that the next refresh and onDestroyView can cancel the runnable.
            pendingRunnables.put((int) alarm.getId(), runnable);
            mHandler.postDelayed(runnable, deltaTime);
        }
    }

    @Override
    public void addAlarm() {
        // -1 is passed as the id when adding, as opposed to a row's real id when editing.
        addAlarm(-1);
    }

    private void addAlarm(int id) {
        // Without an address from a connected device, the add screen is not opened.
        if (TextUtils.isEmpty(mAddress)) {
            Toast.makeText(getActivity(), "No device connected", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(getActivity(), AddAlarmActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("address", mAddress);
            startActivityForResult(intent, ADD_ALARM_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_ALARM_CODE && resultCode == Activity.RESULT_OK) {
            // Falls back to id 0 when the extra is missing.
            int alarmId = data.getIntExtra("id", 0);
            Alarm alarm = alarmViewModel.getAlarmOnUi(alarmId);
            if (alarm != null && getActivity() != null) {
                ((MainActivity) getActivity()).setAlarm(alarm);
            }
            // A successful return also leaves edit mode.
            if (isEdit()) {
                edit();
            }
        }
    }

    @Override
    public void edit() {
        // Toggles the flag; the adapter keeps its own flag, which flips in step on the next line.
        isEdit ^= true;
        adapter.get().setEdit();
        binding.get().tvAlarmEdit.setText(isEdit ? R.string.done : R.string.edit);
    }

    // update to db
    @Override
    public void onSwitchChanged(View view, Alarm alarm) {
        // Flips the state before it is saved and sent to MainActivity.
        alarm.setOn(!alarm.isOn());
        // Skips the next list rebuild, so the toggled row is not recreated.
        noNeedToRefresh = true;
        // Rebinds only this row's views.
        DataBindingUtil.findBinding(view).invalidateAll();
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setAlarm(alarm);
        }
        alarmViewModel.update(alarm);
    }

    // edit mode to delete the alarm
    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void delete(Alarm alarm) {
        alarmViewModel.delete(alarm);
        ((MainActivity) getActivity()).clearAlarm(deviceViewModel.getDeviceAddress());
    }
}
