/*
 * Binds a list of Alarm items to item_alarm rows by overriding the hooks of DataBoundListAdapter.
 * A single edit flag, toggled by setEdit, does three things: it shows each row's delete view,
 * disables each row's switch, and makes both diff checks report a change. Row clicks go to the
 * AlarmClickCallback and switch events go to the AlarmSwitchCallback, both given to the
 * constructor.
 */
package mobile.ble.weather.ui.alarm;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mobile.ble.weather.R;
import mobile.ble.weather.databinding.ItemAlarmBinding;
import mobile.ble.weather.ui.common.DataBoundListAdapter;
import mobile.ble.weather.util.Objects;
import mobile.ble.weather.vo.Alarm;

public class AlarmListAdapter extends DataBoundListAdapter<Alarm, ItemAlarmBinding> {

    private final DataBindingComponent dataBindingComponent;
    private final AlarmClickCallback alarmClickCallback;
    private AlarmSwitchCallback switchCallback;
    private ItemAlarmBinding binding;

    public AlarmListAdapter(DataBindingComponent dataBindingComponent,
                            AlarmClickCallback alarmClickCallback,
                            AlarmSwitchCallback callback) {
        this.dataBindingComponent = dataBindingComponent;
        this.alarmClickCallback = alarmClickCallback;
        this.switchCallback = callback;
    }

    boolean isEdit = false;

    public void setEdit() {
        // Flips rather than sets the mode, so each call inverts it; notifyDataSetChanged rebinds
        // every row so that bind reapplies the delete visibility and switch enabling.
        isEdit ^= true;
        notifyDataSetChanged();
    }

    @Override
    protected ItemAlarmBinding createBinding(ViewGroup parent) {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_alarm,
                parent,
                false,
                dataBindingComponent);
        return binding;
    }

    @Override
    protected void bind(ItemAlarmBinding binding, Alarm item) {
        // The switch callback is cleared while the row takes its new alarm and is attached again
        // in bindFinished, so no callback is set while the row's values are applied.
        binding.setSwitchCallback(null);
        binding.setAlarm(item);
        binding.setRootView(binding.getRoot());
        binding.getRoot().findViewById(R.id.delete).setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.getRoot().findViewById(R.id.sw_alarm).setEnabled(!isEdit);
        // The alarm is read from the binding at click time, so a reused row reports the item it
        // currently shows.
        binding.getRoot().setOnClickListener(v -> {
            Alarm alarm = binding.getAlarm();
            if (alarm != null && alarmClickCallback != null) {
                alarmClickCallback.onClick(alarm);
            }
        });
        // execute the binding immediately
        binding.executePendingBindings();
    }

    @Override
    protected void bindFinished(ItemAlarmBinding binding) {
        binding.setSwitchCallback(switchCallback);
    }

    @Override
    protected boolean areItemsTheSame(Alarm oldItem, Alarm newItem) {
        // Always false in edit mode, so the diff treats every row as a new item.
        return Objects.equals(oldItem.getId(), newItem.getId()) && !isEdit();
    }

    @Override
    protected boolean areContentsTheSame(Alarm oldItem, Alarm newItem) {
        // isOn is not compared, so an alarm that differs only in its on/off state counts as
        // unchanged to the diff; edit mode again makes every pair differ.
        return Objects.equals(oldItem.getId(), newItem.getId())
                && Objects.equals(oldItem.getHour(), newItem.getHour())
                && Objects.equals(oldItem.getMinute(), newItem.getMinute())
                && Objects.equals(oldItem.isRepeat(), newItem.isRepeat())
                && oldItem.isSnooze() == newItem.isSnooze()
                && !isEdit()
                && Objects.equals(oldItem.getDays(), newItem.getDays());
    }

    public boolean isEdit() {
        return isEdit;
    }

    public interface AlarmClickCallback {
        void onClick(Alarm alarm);
    }
}
