/*
 * Hosts a countdown timer: three non-wrapping pickers choose hours, minutes and seconds, and the
 * data-bound layout calls the ClockHandler methods to start, pause, resume and cancel it. start()
 * builds a CountDownTimerWithPause from the picked duration; its ticks write the remaining time to
 * the binding, and its finish broadcasts to AlarmReceiver and resets the fragment through
 * cancel(). The flags isStart, isPause and isResume are the state exposed through the handler
 * getters; each action changes them and then calls updateLayout(). The handler is attached in
 * onActivityCreated, after onCreateView has made the binding.
 */
package mobile.ble.weather.ui.clock;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.concurrent.TimeUnit;

import mobile.ble.weather.R;
import mobile.ble.weather.binding.FragmentDataBindingComponent;
import mobile.ble.weather.databinding.ClockFragmentBinding;
import mobile.ble.weather.ui.common.BaseFragment;
import mobile.ble.weather.util.AutoClearedValue;
import mobile.ble.weather.util.CommonUtils;

public class ClockFragment extends BaseFragment implements ClockHandler {

    AutoClearedValue<ClockFragmentBinding> binding;
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    private NumberPicker hourNP;
    private NumberPicker minuteNp;
    private NumberPicker secondNp;
    private CountDownTimerWithPause timer;
    boolean isStart;
    boolean isPause;
    boolean isResume;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ClockFragmentBinding dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.clock_fragment, container, false,
                dataBindingComponent);
        binding = new AutoClearedValue<>(this, dataBinding);
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.get().setHandler(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hourNP = view.findViewById(R.id.npSelectHour);
        hourNP.setWrapSelectorWheel(false);
        minuteNp = view.findViewById(R.id.npSelectMinute);
        minuteNp.setWrapSelectorWheel(false);
        secondNp = view.findViewById(R.id.npSelectSecond);
        secondNp.setWrapSelectorWheel(false);
        initHour();
        initMinute();
    }

    private void initHour() {
        hourNP.setMinValue(0);
        hourNP.setMaxValue(23);
        enableNumberPickerManualEditing(hourNP, false);
    }

    private void initMinute() {
        minuteNp.setMinValue(0);
        minuteNp.setMaxValue(59);
        enableNumberPickerManualEditing(minuteNp, false);
        secondNp.setMinValue(0);
        secondNp.setMaxValue(59);
        enableNumberPickerManualEditing(secondNp, false);
    }

    /**
     * Sets focusability of the picker's first EditText child; with false, the value can be changed
     * only by scrolling the wheel, not by typing. Only the first EditText found is changed.
     */
    public void enableNumberPickerManualEditing(NumberPicker numPicker, boolean enable) {
        final int childCount = numPicker.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View childView = numPicker.getChildAt(i);

            if (childView instanceof EditText) {
                childView.setFocusable(enable);

                // We are done with this.
                break;
            }
        }
    }

    @Override
    public void start() {
        if (isAdded()) {
            isPause = false;
            isStart = !isStart;
            long alarmTime = getTimeMillisSecond();
            // Explicit intent for AlarmReceiver, captured by the timer and sent when the countdown
            // ends.
            Intent i = new Intent(getActivity(), AlarmReceiver.class);
            timer = new CountDownTimerWithPause(alarmTime, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds so the display never shows a second early: 7,200
                    // ms left becomes 8,000.
                    int value = (int) (Math.ceil(millisUntilFinished / 1000.0) * 1000);
                    binding.get().txtCountDown.setText(CommonUtils.getHourMinuteSecond(value));
                }

                public void onFinish() {
                    binding.get().txtCountDown.setText("00:00:00");
                    Context context = getContext();
                    if (context != null)
                        context.sendBroadcast(i);
                    // Resets the flags and hides the timer row once the alarm has been sent.
                    ClockFragment.this.cancel();
                }
            }.start();
            updateLayout();
        }
    }

    /**
     * Sums the pickers: 1 h 2 min 3 s gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms. All
     * pickers at zero give 0, which makes the timer call onFinish at once.
     */
    private long getTimeMillisSecond() {
        return TimeUnit.HOURS.toMillis(hourNP.getValue())
                + TimeUnit.MINUTES.toMillis(minuteNp.getValue())
                + TimeUnit.SECONDS.toMillis(secondNp.getValue());
    }

    @Override
    public void pause() {
        isStart = false;
        isPause = true;
        isResume = false;
        if (timer != null) {
            // The timer stores the remaining time, so resume() continues from it.
            timer.pause();
        }
        updateLayout();
    }

    private void updateLayout() {
        // The timer row shows while running or paused; invalidateAll makes the binding re-evaluate
        // its expressions against the new flags.
        binding.get().linearTimer.setVisibility(isStart || isPause ? View.VISIBLE : View.GONE);
        binding.get().invalidateAll();
    }

    @Override
    public boolean isResume() {
        return isResume;
    }

    @Override
    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        isStart = false;
        isPause = false;
        updateLayout();
    }

    @Override
    public void resume() {
        if (isAdded()) {
            isResume = true;
            isPause = false;
            isStart = true;
            // Before any start there is no timer, so only the flags and layout change.
            if (timer != null) {
                timer.resume();
            }
            updateLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so no callback touches the binding or sends the alarm after the
        // fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean isStart() {
        return isStart;
    }

    @Override
    public boolean isPause() {
        return isPause;
    }

}
