/*
 * Screen for creating or editing one alarm. onCreate wires the views and sets up the hour, minute
 * and AM/PM pickers from the stored 24-hour preference. When an "id" extra is present it fills
 * every control from the alarm loaded through AddAlarmViewModel; otherwise it shows the current
 * time. The save button turns the picker state back into a 24-hour hour, copies the controls into
 * a new Alarm, then either updates it under the existing id or saves it and takes the returned id,
 * and finishes with RESULT_OK. The repeat switch and day toggles keep each other in step through
 * their change listeners, and the volume dialog reports back through onSelected.
 */
package mobile.ble.weather.ui.alarm.add;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.llollox.androidtoggleswitch.widgets.MultipleToggleSwitch;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import mobile.ble.weather.R;
import mobile.ble.weather.util.ChoiceListener;
import mobile.ble.weather.util.CommonUtils;
import mobile.ble.weather.util.DialogUtils;
import mobile.ble.weather.util.SharedPreferenceHelper;
import mobile.ble.weather.vo.Alarm;
import mobile.ble.weather.vo.Status;
import mobile.ble.weather.vo.enums.EnumVolume;

public class AddAlarmActivity extends AppCompatActivity implements ChoiceListener,
        MultipleToggleSwitch.OnChangeListener, CompoundButton.OnCheckedChangeListener {

    TextView tvLabel, tvTitle, tv_select_sound;
    Switch sw_snooze, sw_repeat;
    MultipleToggleSwitch toggleDay;
    private static final int ADD_ALARM_CODE = 1;
    NumberPicker hourNP, minuteNp, amPmNp;

    /**
     * -1 means a new alarm; set from the "id" extra and, after a new save, from the value the view
     * model returns.
     */
    int id = -1;
    String mAddress;
    /**
     * Device slot of the alarm; copied from a loaded alarm so an update keeps it, while the view
     * model's save() replaces it for a new alarm.
     */
    int index = 0;
    /**
     * Read once in onCreate from the "time24hformat" preference, defaulting to true; it selects
     * the picker ranges, whether AM/PM is visible and the hour conversions.
     */
    private boolean is24h;

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private AddAlarmViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.add_alarm_fragment);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(AddAlarmViewModel.class);
        tvLabel = findViewById(R.id.tv_label);
        tvTitle = findViewById(R.id.title);
        sw_snooze = findViewById(R.id.sw_snooze);
        sw_repeat = findViewById(R.id.sw_repeat);
        toggleDay = findViewById(R.id.toggle_day);
        tv_select_sound = findViewById(R.id.tv_select_sound);
        toggleDay.setOnChangeListener(this);
        sw_repeat.setOnCheckedChangeListener(this);
        is24h = SharedPreferenceHelper.getSharedPreferenceBoolean(this, "time24hformat", true);
        initAMPM(is24h);
        initHour(is24h);
        initMinute();
        // The title starts as the label's layout text and afterwards mirrors every label change.
        tvTitle.setText(tvLabel.getText().toString());
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is absent, which selects the new-alarm branch below.
            id = intent.getIntExtra("id", -1);
            mAddress = intent.getStringExtra("address");
            if (id != -1) {
                viewModel.getAlarm(id).observe(this, resource -> {
                    // Only a SUCCESS carrying data fills the controls, so other states leave the
                    // defaults in place.
                    if (resource != null && resource.status == Status.SUCCESS) {
                        Alarm alarm = resource.data;
                        if (alarm == null) return;
                        tvLabel.setText(alarm.getNote());
                        tvTitle.setText(alarm.getNote());
                        sw_snooze.setChecked(alarm.isSnooze());
                        index = alarm.getIndex();
                        // A stored volume of 0 is shown as the number in EnumVolume.ONE's name,
                        // because save later parses this text back to an int.
                        int volume = alarm.getVolume() != 0 ? alarm.getVolume()
                                : Integer.parseInt(EnumVolume.ONE.getName());
                        tv_select_sound.setText(String.valueOf(volume));
                        toggleDay.setCheckedPositions(alarm.getDays());
                        // If this changes the switch, onCheckedChanged runs: off clears the days,
                        // and on with an empty day list selects all seven.
                        sw_repeat.setChecked(alarm.isRepeat());
                        updateValuePicker(alarm);
                    }
                });
            } else {
                // New alarm: the pickers start at the current time.
                updateValuePicker(null);
            }
        }

        findViewById(R.id.save).setOnClickListener(view -> {
            Alarm alarmSave = new Alarm();
            // Turns the picker state back into a 24-hour hour. In 12-hour mode 3 PM gives 3 then
            // 15, 12 PM stays 12, and 12 AM gives 12 then 0 on the next line. In 24-hour mode
            // updateValuePicker never sets the hidden AM/PM picker, so it stays at 0 and the hour
            // passes through unchanged.
            int hour24h = getHourValue(is24h, hourNP.getValue());
            hour24h = (amPmNp.getValue() != 0 && hour24h != 12) ? hour24h + 12 : hour24h;
            // 12 AM is midnight
            if (!is24h && amPmNp.getValue() == 0 && hour24h == 12) hour24h = 0;
            alarmSave.setHour(hour24h);
            alarmSave.setOn(true);
            alarmSave.setMinute(minuteNp.getValue());
            alarmSave.setNote(tvLabel.getText().toString());
            alarmSave.setSnooze(sw_snooze.isChecked());
            alarmSave.setRepeat(sw_repeat.isChecked());
            alarmSave.setDays(toggleDay.getCheckedPositions());
            alarmSave.setIndex(index);
            alarmSave.setDeviceAddress(mAddress);
            alarmSave.setVolume(Integer.parseInt(tv_select_sound.getText().toString()));
            // Existing alarm: update in place under the same id. New alarm: save() picks a free
            // device slot and returns the new id.
            if (id != -1) {
                alarmSave.setId(id);
                viewModel.update(alarmSave);
                setResult(RESULT_OK);
            } else {
                id = (int) viewModel.save(alarmSave);
            }
            // The caller receives the id in the result in both cases, including a newly assigned
            // one.
            Intent data = new Intent();
            data.putExtra("id", id);
            setResult(RESULT_OK, data);
            finish();
        });
        findViewById(R.id.cancel).setOnClickListener(v -> finish());
        findViewById(R.id.delete).setOnClickListener(view -> finish());
        tvLabel.setOnClickListener(view -> {
            DialogUtils.showDialogInput(tvLabel.getText().toString(), this, getString(R.string.enter_alarm_msg)
                    , getString(R.string.ok), true, text -> {
                        // Empty input is ignored, so the dialog can't clear the label.
                        if (!TextUtils.isEmpty(text)) {
                            tvLabel.setText(text);
                            tvTitle.setText(text);
                        }
                    });
        });
        findViewById(R.id.layout_sound).setOnClickListener(view -> {
            int volume = 1;
            // Falls back to 1 when the text isn't a number, so the dialog always gets a starting
            // choice; the pick comes back through onSelected.
            try {
                volume = Integer.parseInt(tv_select_sound.getText().toString());
            } catch (ParseException | NumberFormatException e) {
            }
            DialogUtils.showChoiceVolumeDialog(this, volume, false, this);
        });
    }

    private void updateValuePicker(Alarm alarm) {
        amPmNp.setVisibility(is24h ? View.GONE : View.VISIBLE);
        Calendar c = Calendar.getInstance();
        int hourValue = alarm != null ? alarm.getHour() : c.get(Calendar.HOUR_OF_DAY);
        int minuteValue = alarm != null ? alarm.getMinute() : c.get(Calendar.MINUTE);
        // The AM/PM picker is set before getHourValue is called because that method reads it: 15
        // sets PM and shows 3, 0 sets AM and shows 12, and 12 sets PM and shows 12.
        if (!is24h) {
            amPmNp.setValue(hourValue >= 12 ? 1 : 0);
        }
        hourNP.setValue(getHourValue(is24h, hourValue));
        minuteNp.setValue(minuteValue);
    }


    /**
     * Maps a 24-hour value into the 1 to 12 range. The current AM/PM value decides whether 0 or 12
     * counts as the 12 o'clock hour, and other values above 12 lose 12. In 24-hour mode the value
     * is returned as is.
     */
    private int getHourValue(boolean is24h, int hour24Value) {
        if (!is24h) {
            if (hour24Value == (amPmNp.getValue() == 0 ? 0 : 12)) hour24Value = 12;
            else if (hour24Value > 12) hour24Value = hour24Value - 12;
        }
        return hour24Value;
    }

    @SuppressLint("DefaultLocale")
    private void initHour(boolean is24h) {
        hourNP = findViewById(R.id.npSelectHour);
        hourNP.setWrapSelectorWheel(false);
        hourNP.setFormatter(value -> String.format("%02d", value));
        // 1 to 12 with AM/PM on its own picker, or 0 to 23; no wrapping, so the wheel stops at the
        // ends.
        hourNP.setMinValue(is24h ? 0 : 1);
        hourNP.setMaxValue(is24h ? 23 : 12);
        enableNumberPickerManualEditing(hourNP, false);
    }

    private void initAMPM(boolean is24h) {
        amPmNp = findViewById(R.id.npSelectAMPM);
        String ampm[] = {"AM", "PM"};
        // The labels map to values 0 for AM and 1 for PM, which the load and save code compare
        // against.
        amPmNp.setDisplayedValues(ampm);
        amPmNp.setWrapSelectorWheel(false);
        amPmNp.setMinValue(0);
        amPmNp.setMaxValue(1);
        enableNumberPickerManualEditing(amPmNp, false);
        amPmNp.setVisibility(is24h ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("DefaultLocale")
    private void initMinute() {
        minuteNp = findViewById(R.id.npSelectMinute);
        minuteNp.setWrapSelectorWheel(false);
        minuteNp.setFormatter(value -> String.format("%02d", value));
        minuteNp.setMinValue(0);
        minuteNp.setMaxValue(59);
        enableNumberPickerManualEditing(minuteNp, false);
    }

    // Enable/Disable
    public void enableNumberPickerManualEditing(NumberPicker numPicker, boolean enabled) {
        // Sets the focus flag of the picker's first EditText child only. With false, as every call
        // here passes, values change only by scrolling.
        int childCount = numPicker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = numPicker.getChildAt(i);
            if (childView instanceof EditText) {
                childView.setFocusable(enabled);
                break;
            }
        }
    }

    /**
     * All seven days give "Weekday" and a single day uses CommonUtils.getDay. Otherwise
     * week_characters names are joined as ",A,B" and the leading comma is cut. An empty list
     * returns an empty string.
     */
    private String getDaySelected(List<Integer> days) {
        String result = "";
        if (days.size() == 7) {
            result = "Weekday";
        } else {
            if (days.size() == 1) {
                result = CommonUtils.getDay(days.get(0));
            } else {
                String[] arrDays = getResources().getStringArray(R.array.week_characters);
                for (Integer index : days) {
                    result = String.format("%s,%s", result, arrDays[index]);
                }
                if (result.length() >= 1) {
                    result = result.substring(1);
                }
            }
        }
        return result;
    }

    @Override
    public void onSelected(int id) {
        if (tv_select_sound != null) {
            tv_select_sound.setText(EnumVolume.getEnumByValue(id).getName());
        }
    }

    @Override
    public void onMultipleToggleSwitchChanged(int position, boolean isChecked) {
        if (sw_repeat != null && toggleDay != null) {
            sw_repeat.setChecked(toggleDay.getCheckedPositions().size() > 0);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (toggleDay != null) {
            if (!isChecked) {
                toggleDay.setCheckedPositions(new ArrayList<>());
            } else if (toggleDay.getCheckedPositions().size() == 0) {
                selectRepeatAllDay();
            }
        }
    }

    private void selectRepeatAllDay() {
        // Positions 0 to 6 cover all seven day toggles.
        List<Integer> allday = new ArrayList<>();
        allday.add(0);
        allday.add(1);
        allday.add(2);
        allday.add(3);
        allday.add(4);
        allday.add(5);
        allday.add(6);
        toggleDay.setCheckedPositions(allday);
    }
}
