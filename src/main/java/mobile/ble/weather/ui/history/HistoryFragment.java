/*
 * Shows two bar charts, one for temperature and one for humidity, built from stored per-device
 * records. There are two views: a single day of up to twelve record slots, or fourteen days of
 * daily averages. The observer on deviceViewModel.getData() fills the header, rebuilds the device
 * checklists and redraws the active view; the Today and Days toggles, the date picker and the
 * checklist callbacks redraw too. Every redraw goes through addDailyData or addTempDailyData,
 * which decode each record with Data, set the min/max/average title and add one colored series per
 * enabled device that has data. The toggle views, calendar, isTodaySelected and histories are
 * shared fields read by those drawing methods.
 */
package mobile.ble.weather.ui.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.ViewModelProvider;
import android.bluetooth.BluetoothDevice;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import mobile.ble.weather.MainActivity;
import mobile.ble.weather.R;
import mobile.ble.weather.binding.FragmentDataBindingComponent;
import mobile.ble.weather.bluetoothlegatt.BluetoothBleControl;
import mobile.ble.weather.bluetoothlegatt.Data;
import mobile.ble.weather.databinding.HistoryFragmentBinding;
import mobile.ble.weather.ui.common.BaseFragment;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.util.AutoClearedValue;
import mobile.ble.weather.util.CommonUtils;
import mobile.ble.weather.util.OnDeviceSelectListener;
import mobile.ble.weather.util.SpinnerCheckBoxAdapter;
import mobile.ble.weather.vo.DeviceState;
import mobile.ble.weather.vo.HistoryDaily;
import mobile.ble.weather.vo.LeDevice;
import mobile.ble.weather.vo.Status;

/**
 * Implements OnDeviceSelectListener so both SpinnerCheckBoxAdapter instances, which receive this
 * fragment, can report a device selection through onSelectDevice.
 */
public class HistoryFragment extends BaseFragment implements OnDeviceSelectListener {

    /**
     * Slots in the days view: one entry per day, drawn at x 1 to 14, with the viewport running 0
     * to 14; the value is also passed as the bar spacing.
     */
    public static final int MAX_DAYS_ITEM = 14;
    /**
     * Slots in the single-day view: one bar per record index 0 to 11, with the viewport ending at
     * 11.
     */
    public static final int ONE_DAYS_ITEM = 12;
    private static final int MIN_TEMP = -20;

    private static final int COLOR_TEMPERATURE = Color.parseColor("#ffa029");
    private static final int COLOR_HUMIDITY = Color.parseColor("#3ecfff");

    /**
     * Per-position colors for the temperature chart: a device takes the entry at its position in
     * the list, so the four entries cover positions 0 to 3, and the later entries are variants of
     * the base color built with CommonUtils.
     */
    private static final int[] ColorDeviceTemperature = {COLOR_TEMPERATURE,
            CommonUtils.mixTwoColors(COLOR_TEMPERATURE, Color.RED, 0.3f),
            CommonUtils.returnDarkerColor(COLOR_TEMPERATURE, 0.6f),
            CommonUtils.mixTwoColors(COLOR_TEMPERATURE, Color.RED, 0.8f)};

    /**
     * Same per-position scheme for the humidity chart, built from the humidity base color.
     */
    private static final int[] ColorDeviceHumidity = {COLOR_HUMIDITY,
            CommonUtils.mixTwoColors(COLOR_HUMIDITY, Color.RED, 0.3f),
            CommonUtils.returnDarkerColor(COLOR_HUMIDITY, 0.6f),
            CommonUtils.mixTwoColors(COLOR_HUMIDITY, Color.RED, 0.8f)};

    // this is data binding layout
    AutoClearedValue<HistoryFragmentBinding> binding;

    /**
     * Handed to DataBindingUtil.inflate in onCreateView as the binding component for the inflated
     * layout.
     */
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);

    /**
     * Found in onViewCreated; which of the two toggles is checked decides between the single-day
     * and days views at every redraw.
     */
    private CheckedTextView today, days;
    private TextView selectDay;
    /**
     * Set to now by the observer and by the date picker, then moved to the picked date;
     * addDailyData looks up the record for this day and falls back to now while it is still null.
     */
    private Calendar calendar;
    /**
     * Today's date, stored when the picker opens so the pick callback can tell whether today was
     * chosen.
     */
    private int year, month, dayOfMonth;

    /**
     * Rebuilt by initDeviceSelection; the drawing methods ask them which devices are enabled.
     */
    private SpinnerCheckBoxAdapter deviceAdapterTemp, deviceAdapterHumidity;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    NavigationController navigationController;
    /**
     * Header image swapped by the two toggles.
     */
    ImageView iv_header;

    /**
     * Counter used only for emulator mock data: switchToToday increments it and addDailyData wraps
     * it by the mock day count to choose which mock day to draw.
     */
    int index = 0;
    /**
     * Current checklist entries; initDeviceSelection keeps the previous lists just long enough to
     * carry each device's check over.
     */
    private ArrayList<DeviceState> listDeviceTemperature;
    private ArrayList<DeviceState> listDeviceHumidity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; returning the root lets the framework
        // attach it.
        HistoryFragmentBinding dataBinding = DataBindingUtil
                .inflate(inflater, R.layout.history_fragment, container, false,
                        dataBindingComponent);

        // Holding the binding in AutoClearedValue ties it to this fragment, so later code reads it
        // through binding.get().
        binding = new AutoClearedValue<>(this, dataBinding);
        return dataBinding.getRoot();
    }


    @Override
    @SuppressLint("StringFormatMatches")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so today, days and selectDay are already set when the code
        // below uses them.
        binding.get().tvToday.setText(CommonUtils.getToday(getContext()));
        initGraph(binding.get().historyChartLayout.graphTemp);
        initGraph(binding.get().historyChartLayout.graphHumidity);

        Objects.requireNonNull(binding.get().historyChartLayout).spinnerSeriesTemp.disableDivider();
        Objects.requireNonNull(binding.get().historyChartLayout).spinnerSeriesHumidity.disableDivider();

        // Each emission rebuilds the device adapters; a listed device keeps its check.
        deviceViewModel.getData().observe(getViewLifecycleOwner(), leDeviceResource -> {
            // Null resources and non-success states are ignored; the header and lists change only
            // on SUCCESS with data and an attached activity.
            if (leDeviceResource != null) {
                if (leDeviceResource.status == Status.SUCCESS && getActivity() != null) {
                    if (leDeviceResource.data != null) {
                        LeDevice device = leDeviceResource.data;
                        // Address of the device last delivered by the observer.
                        tempCurrentAddDevice = device.getAddress();

                        binding.get().currentName.setText(device.getName());
                        // Every letter C is removed from the thermometer text before it is shown.
                        binding.get().currentTemp.setText(device.getThermo(getContext()).replace("C", ""));
                        binding.get().currentHumidity.setText(device.getHygro());
                        // Runs before any redraw below, so the charts read the freshly built
                        // adapters.
                        initDeviceSelection(getActivity());

                        // By operator precedence this reads (records present and histories still
                        // null or empty) or refresh equal to 1: the first emission with records
                        // draws once, and later ones redraw only when MainActivity.Global.refresh
                        // has been set to 1.
                        if (!device.getRecords().isEmpty() && (histories == null || histories.isEmpty())
                                || (MainActivity.Global.refresh == 1)) {

                            // Cleared at once so the next emission does not redraw again unless
                            // the flag is set anew.
                            MainActivity.Global.refresh = 0;
                            // Resets the chosen day to now, dropping any date picked earlier.
                            calendar = Calendar.getInstance();
                            // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes
                            // week_characters from 0 to 6.
                            String dayOfWeek = getResources().getStringArray(R.array.week_characters)
                                    [calendar.get(Calendar.DAY_OF_WEEK) - 1];
                            // The label text is the full date followed by the weekday, both
                            // upper-cased.
                            selectDay.setText(String.format("%s %s",
                                    CommonUtils.getDateFull(getActivity(), calendar.getTime()).toUpperCase(),
                                    dayOfWeek.toUpperCase()));

                            // Wraps the date text in today_format_form, marking the label as
                            // today.
                            selectDay.setText(getString(R.string.today_format_form, selectDay.getText().toString()));
                            if (today.isChecked()) {
                                switchToToday();
                            } else {
                                switchToDays();
                            }
                        }
                    }
                }
            }
        });
        // Draws once right away with the devices connected at this point; the observer redraws
        // later as its conditions allow.
        initDeviceSelection(getActivity());
        if (today.isChecked()) {
            switchToToday();
        } else {
            switchToDays();
        }
    }

    /**
     * Styles a chart: white title and vertical labels, right-aligned and vertically centered,
     * hidden horizontal labels, cursor mode on, and manual X bounds so the drawing methods can pin
     * the range to the slot count.
     */
    private void initGraph(@NonNull GraphView graphView) {
        graphView.setTitleColor(Color.WHITE);
        graphView.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        graphView.getGridLabelRenderer().setTextSize(30);
        graphView.getGridLabelRenderer().setVerticalLabelsColor(Color.WHITE);
        graphView.getGridLabelRenderer().setVerticalLabelsAlign(Paint.Align.RIGHT);
        graphView.getGridLabelRenderer().setVerticalLabelsVAlign(GridLabelRenderer.VerticalLabelsVAlign.MID);
        graphView.setCursorMode(true);
        graphView.getViewport().setXAxisBoundsManual(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These views are used by onActivityCreated and by every redraw, so they must be found
        // here before it runs.
        today = view.findViewById(R.id.ctv_today);
        days = view.findViewById(R.id.ctv_seven_days);
        selectDay = view.findViewById(R.id.tv_today);
        iv_header = view.findViewById(R.id.iv_header);

        // Each toggle unchecks the other, swaps the header image and redraws both charts.
        today.setOnClickListener(v -> {
            today.setChecked(true);
            days.setChecked(false);
            iv_header.setImageResource(R.drawable.img_header_history);
            switchToToday();
        });
        days.setOnClickListener(v -> {
            today.setChecked(false);
            days.setChecked(true);
            iv_header.setImageResource(R.drawable.img_header_history_14d);
            switchToDays();
        });

        // The context is cast to Activity for the date dialog; with no context, no picker listener
        // is set.
        Activity activity = (Activity) getContext();
        if (activity != null) {
            selectDay.setOnClickListener(v -> openDatePicker(activity));
        }
        // The date label starts on today, so the single-day view hides slots after the current
        // hour until another date is picked.
        isTodaySelected = true;
    }

    private String tempCurrentAddDevice;
    /**
     * True while the picked date is today; addDailyData cuts off later slots only when this is
     * set.
     */
    private boolean isTodaySelected;

    /**
     * Rebuilds both device lists from the connected devices. The host must be MainActivity. A
     * device's index is its position in getConnectedDevices(), gaps included. Its color comes from
     * how many devices were added before it. A device already listed keeps its check; a new one
     * starts checked.
     */
    private void initDeviceSelection(@NonNull Activity activity) {

        List<BluetoothBleControl> devices = ((MainActivity) activity).getConnectedDevices();
        // The old lists are kept only so isSelected can read earlier checks; the fields are
        // replaced with fresh lists before the loop.
        ArrayList<DeviceState> oldTemperature = listDeviceTemperature, oldHumidity = listDeviceHumidity;
        listDeviceHumidity = new ArrayList<>();
        listDeviceTemperature = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            BluetoothDevice bluetoothDevice = devices.get(i).getConnectedDevice();
            if (bluetoothDevice != null) {
                // The four-entry color arrays cover list positions 0 to 3; for example, the third
                // device added takes entry 2.
                listDeviceTemperature.add(
                        new DeviceState(i,
                                bluetoothDevice.getName(),
                                bluetoothDevice.getAddress(),
                                isSelected(oldTemperature, bluetoothDevice.getAddress()),
                                ColorDeviceTemperature[listDeviceTemperature.size()]));

                listDeviceHumidity.add(
                        new DeviceState(i,
                                bluetoothDevice.getName(),
                                bluetoothDevice.getAddress(),
                                isSelected(oldHumidity, bluetoothDevice.getAddress()),
                                ColorDeviceHumidity[listDeviceHumidity.size()]));
            }
        }
        // On an emulator with no connected device, two fixed entries are listed instead, the first
        // checked and the second not, so the charts can draw mock data.
        if (listDeviceTemperature.isEmpty() && CommonUtils.isEmulator()) {
            listDeviceTemperature.add(new DeviceState(0, "Device A", "1", true, ColorDeviceTemperature[listDeviceTemperature.size()]));
            listDeviceTemperature.add(new DeviceState(1, "Device B", "2", false, ColorDeviceTemperature[listDeviceTemperature.size()]));

            listDeviceHumidity.add(new DeviceState(0, "Device A", "1", true, ColorDeviceHumidity[listDeviceHumidity.size()]));
            listDeviceHumidity.add(new DeviceState(1, "Device B", "2", false, ColorDeviceHumidity[listDeviceHumidity.size()]));
        }

        // New adapters are built on every call and replace those on the spinners; true goes to the
        // temperature list and false to the humidity list, and this fragment receives their
        // selections.
        deviceAdapterTemp = new SpinnerCheckBoxAdapter(getContext(), true, listDeviceTemperature, this);
        deviceAdapterHumidity = new SpinnerCheckBoxAdapter(getContext(), false, listDeviceHumidity, this);

        binding.get().historyChartLayout.spinnerSelectDevice.setAdapter(deviceAdapterTemp);
        binding.get().historyChartLayout.spinnerSelectDeviceHumidity.setAdapter(deviceAdapterHumidity);

        // The menu icons open their spinners by simulating a click on them.
        binding.get().historyChartLayout.ivMenuSelectDevice.setOnClickListener(v ->
                binding.get().historyChartLayout.spinnerSelectDevice.performClick());

        binding.get().historyChartLayout.ivMenuSelectDeviceHumidity.setOnClickListener(v ->
                binding.get().historyChartLayout.spinnerSelectDeviceHumidity.performClick());
    }

    /**
     * The check of the device with this address in the earlier list, or true when it was not
     * listed there.
     */
    private static boolean isSelected(@Nullable List<DeviceState> list, String address) {
        if (list != null) {
            for (DeviceState state : list) {
                // Matching is by exact address string, and the first match wins.
                if (state.getAddress().equals(address)) return state.isSelected();
            }
        }
        return true;
    }

    private void openDatePicker(@NonNull Activity activity) {
        // The calendar field is reset to now before the dialog opens, so closing it without
        // picking leaves the chosen day at today.
        calendar = Calendar.getInstance();
        // Today's parts are saved in fields; the callback parameters of the same names shadow
        // them, hence the this. prefix in the comparison below.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DATE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (datePicker, year, monthOfYear, dayOfMonth) -> {
            // Moves the shared calendar to the picked date; addDailyData later finds that day's
            // record from it.
            calendar.set(year, monthOfYear, dayOfMonth);
            String dayOfWeek = getResources().getStringArray(R.array.week_characters)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            selectDay.setText(String.format("%s %s", CommonUtils.getDateFull(activity, calendar.getTime()).toUpperCase(), dayOfWeek.toUpperCase()));
            // Picking today adds the today marker to the label and turns the hour cutoff on; any
            // other date shows all slots.
            if (this.year == year && this.month == monthOfYear && this.dayOfMonth == dayOfMonth) {
                selectDay.setText(getString(R.string.today_format_form, selectDay.getText().toString()));
                isTodaySelected = true;
            } else {
                isTodaySelected = false;
            }
            // Redraws the active view with the new date; the days view reads neither the calendar
            // nor isTodaySelected, so a pick there changes only the label.
            if (today.isChecked()) {
                switchToToday();
            } else {
                switchToDays();
            }
        }, year, month, dayOfMonth);
        // Both limits come from one Calendar: first now as the maximum, then the same moment 14
        // days back as the minimum.
        Calendar currentCalendar = Calendar.getInstance();
        datePickerDialog.getDatePicker().setMaxDate(currentCalendar.getTimeInMillis());
        // only the last 14 days can be picked
        currentCalendar.add(Calendar.DATE, -14);
        datePickerDialog.getDatePicker().setMinDate(currentCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Marks every entry in both lists as selected and tells each adapter to refresh; a null or
     * empty list is left alone and its adapter is not notified.
     */
    private void makeCheckedFirstDevice() {
        if (listDeviceTemperature != null && listDeviceTemperature.size() > 0) {
            for (int i = 0; i < listDeviceTemperature.size(); i++) {
                listDeviceTemperature.get(i).setSelected(true);
            }
            deviceAdapterTemp.notifyDataSetChanged();
        }
        if (listDeviceHumidity != null && listDeviceHumidity.size() > 0) {
            for (int i = 0; i < listDeviceHumidity.size(); i++) {
                listDeviceHumidity.get(i).setSelected(true);
            }
            deviceAdapterHumidity.notifyDataSetChanged();
        }
    }


    /**
     * Records of the device drawn last; each drawing method overwrites it per device, and the
     * observer treats null or empty as not drawn yet.
     */
    private ArrayList<HistoryDaily> histories;

    @Nullable
    private HistoryDaily getHistoryDailyByDay(long timeInMillis) {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(timeInMillis);
        if (!histories.isEmpty()) {
            for (HistoryDaily daily : histories) {
                Calendar calendarHistory = Calendar.getInstance();
                // Each entry's getDay is read as epoch milliseconds.
                calendarHistory.setTimeInMillis(daily.getDay());
                if (tempCalendar.get(Calendar.DAY_OF_MONTH) == calendarHistory.get(Calendar.DAY_OF_MONTH)) {
                    return daily;
                }
            }
        }
        return null;
    }


    /**
     * Resets both titles, redraws both charts with daily averages and clears the global refresh
     * flag; unlike switchToToday, it leaves index unchanged.
     */
    private void switchToDays() {
        resetTitleMinMaxAvg(0);
        addTempDailyData(true);
        addTempDailyData(false);
        MainActivity.Global.refresh = 0;
    }

    /**
     * Same steps as switchToDays for the single-day view, then advances index so the next emulator
     * draw shows the next mock day.
     */
    private void switchToToday() {
        resetTitleMinMaxAvg(0);
        addDailyData(true);
        addDailyData(false);
        MainActivity.Global.refresh = 0;
        index += 1;
    }

    // 0 resets both titles, 1 only the temperature title, 2 only the humidity title
    private void resetTitleMinMaxAvg(int index) {
        if (index == 0) {
            Objects.requireNonNull(binding.get().historyChartLayout.titleTemp).setText(getTitle(true, 0f, 0f, 0f));
            Objects.requireNonNull(binding.get().historyChartLayout.titleHumidity).setText(getTitle(false, 0f, 0f, 0f));
        } else {
            // Any value other than 0 and 1 selects the humidity title.
            Objects.requireNonNull(index == 1 ? binding.get().historyChartLayout.titleTemp : binding.get().historyChartLayout.titleHumidity)
                    .setText(getTitle(index == 1, 0f, 0f, 0f));
        }
    }

    /**
     * Draws the days view for one chart: for each enabled device it loads that device's daily
     * records, averages each day's decoded values into one bar, and sets the chart title and Y
     * range. Devices with no records are skipped, so if none has data the chart stays empty with
     * the zeroed title. Returns early when the fragment is detached, since binding and resources
     * need it.
     */
    private void addTempDailyData(boolean isTemp) {
        if (!isAdded()) return;
        GraphView graphView = isTemp ? binding.get().historyChartLayout.graphTemp : binding.get().historyChartLayout.graphHumidity;
        // Old series are removed first so unchecked devices disappear.
        graphView.removeAllSeries();
        SpinnerCheckBoxAdapter adapter = isTemp ? deviceAdapterTemp : deviceAdapterHumidity;
        // Only devices the adapter reports as enabled are drawn, each as its own series.
        ArrayList<DeviceState> deviceStateEnable = adapter.getListStateEnable();
        for (DeviceState deviceState : deviceStateEnable) {
            if (CommonUtils.isEmulator()) {
                // Emulator runs use the mock days for every device instead of stored records.
                histories = mockDays();
            } else {
                histories = deviceViewModel.findAllRecordsData(deviceState.getAddress());
            }
            if (histories.size() == 0) continue;
            // One slot per day up to MAX_DAYS_ITEM; slots left null become zero bars below.
            DataPoint[] dataPoints = new DataPoint[MAX_DAYS_ITEM];

            // Starting bounds rather than true extremes: max starts at -50 or 20 and min at 70 or
            // 99, so the title keeps a starting value when no record passes it; for example,
            // humidity whose highs stay at 15 shows a max of 20.
            float maxData = isTemp ? -50 : 20;
            float minData = isTemp ? 70 : 99;
            int i;
            for (i = 0; i < histories.size(); i++) {
                float dailyTempSum = 0;
                // Slot i reads histories from the end, so slot 0, drawn at x 1, shows the last
                // entry in histories.
                ArrayList<String> daily = histories.get(histories.size() - i - 1).getData();
                // A day without data keeps a null slot and later becomes a zero bar.
                if (daily == null) continue;
                float high, low, y;
                int dailyTempCount = 0;
                for (int j = 0; j < daily.size(); j++) {
                    // for the current day only records up to the current hour are counted
                    if (i == histories.size() - 1 && j > getCurrentHour() >> 1) {
                        continue;
                    }
                    String val = daily.get(j);
                    // Missing records within a day are skipped and do not count toward the
                    // average.
                    if (val == null) continue;
                    Data data = new Data(val);
                    if (isTemp) {
                        // Temperature: high and low are the 16-bit values at offsets 0 and 2
                        // divided by 10, and the plotted value is the 16-bit value at offset 6
                        // divided by the byte at offset 8 and then by 10; for example, 250 over 2
                        // gives 12.5.
                        high = data.getIntValue(Data.FORMAT_UINT16, 0) / 10f;

                        low = data.getIntValue(Data.FORMAT_UINT16, 2) / 10f;

                        y = data.getIntValue(Data.FORMAT_UINT16, 6);
                        y /= data.getIntValue(Data.FORMAT_UINT8, 8);
                        y /= 10f;
                    } else {
                        // Humidity: high and low are the bytes at offsets 4 and 5, and the value
                        // is the 16-bit value at offset 9 divided by the byte at offset 11, with
                        // no further scaling.
                        high = data.getIntValue(Data.FORMAT_UINT8, 4);

                        low = data.getIntValue(Data.FORMAT_UINT8, 5);

                        y = data.getIntValue(Data.FORMAT_UINT16, 9);
                        y /= data.getIntValue(Data.FORMAT_UINT8, 11);
                    }


                    // The extremes span every counted record of every day for this device.
                    if (high > maxData) {
                        maxData = high;
                    }

                    if (low < minData) {
                        minData = low;
                    }
                    // Each record is rounded to one decimal before it is summed.
                    dailyTempSum += round(y, 1);
                    dailyTempCount++;
                }

                // Average of the counted records, rounded to one decimal, or 0 for a day with
                // none; for example, 20.5 and 21.0 give 20.75, which rounds to 20.8.
                float tempAvg = (float) round(dailyTempCount > 0 ? dailyTempSum / dailyTempCount : 0, 1);
                // Bars sit at x = slot + 1, and negative averages are drawn as 0.
                dataPoints[i] = new DataPoint(i + 1, tempAvg > 0 ? tempAvg : 0);
            }


            // The chart-wide average counts only positive bars, so empty days do not pull it down:
            // bars of 20, 0 and 22 average to 21.
            float totalValueData = 0, countValidValueData = 0;
            DataPoint[] fullDataPoints = new DataPoint[MAX_DAYS_ITEM];
            // Empty slots become zero bars at x = slot + 1, so all 14 positions are drawn.
            for (i = 0; i < dataPoints.length; i++) {
                if (dataPoints[i] != null) {
                    fullDataPoints[i] = dataPoints[i];
                } else {
                    fullDataPoints[i] = new DataPoint(i + 1, 0);
                }
                totalValueData += fullDataPoints[i].getY();
                countValidValueData += fullDataPoints[i].getY() > 0 ? 1 : 0;
            }


            BarGraphSeries<DataPoint> series = new BarGraphSeries<>(fullDataPoints);
            series.setSpacing(MAX_DAYS_ITEM);
            series.setAnimated(true);
            // The device's color in its list, so the bars match its box in the spinner.
            int color = deviceState.getColor();
            series.setColor(color);
            series.setDrawValuesOnTop(true);
            series.setValuesOnTopColor(color);
            series.setDrawValuesOnTop(true);

            // With no positive bar the total stays 0 and is shown as the average.
            if (countValidValueData > 0)
                totalValueData /= countValidValueData;

            // Each device overwrites the title, so it shows the figures of the last enabled device
            // that has records.
            String titleChart = getTitle(isTemp, maxData, minData, totalValueData);

            if (isTemp) {
                binding.get().historyChartLayout.titleTemp.setText(titleChart);
            } else {
                binding.get().historyChartLayout.titleHumidity.setText(titleChart);
            }

            // The Y top is max plus a third when max exceeds 30, else a fixed 35; for example, a
            // max of 36 gives 48. It is set per device, so the last device drawn decides it.
            double maxH = maxData > 30 ? (maxData / 3f + maxData) : 35;
            graphView.getViewport().setMinX(0);
            // X runs 0 to 14 so bars at 1 to 14 fit.
            graphView.getViewport().setMaxX(MAX_DAYS_ITEM);
            graphView.getViewport().setYAxisBoundsManual(true);
            graphView.getViewport().setMinY(0);
            graphView.getViewport().setMaxY(maxH);

            graphView.addSeries(series);
        }
    }

    /**
     * Draws the single-day view for one chart: for each enabled device it picks one day's records,
     * plots each record index as a bar at x 0 to 11, and sets the title and Y range as the days
     * view does. On an emulator a mock day chosen by index is used; otherwise it uses the device's
     * record for the shared calendar's day, or for now while calendar is null.
     */
    private void addDailyData(boolean isTemp) {
        if (!isAdded()) return;
        GraphView graphView = isTemp ? binding.get().historyChartLayout.graphTemp : binding.get().historyChartLayout.graphHumidity;
        graphView.removeAllSeries();
        SpinnerCheckBoxAdapter adapter = isTemp ? deviceAdapterTemp : deviceAdapterHumidity;
        ArrayList<DeviceState> deviceStateEnable = adapter.getListStateEnable();
        for (DeviceState deviceState : deviceStateEnable) {
            HistoryDaily daily;
            if (CommonUtils.isEmulator()) {
                // On an emulator, each enabled device gets the same mock day and its own toast.
                Toast.makeText(getContext(), "Mock Day !!!" + index, Toast.LENGTH_SHORT).show();
                histories = mockDays();
                // Wraps the counter into range before indexing; for example, 7 with 5 mock days
                // gives 2.
                index = index % histories.size();
                daily = histories.get(index);
            } else {
                histories = deviceViewModel.findAllRecordsData(deviceState.getAddress());
                daily = getHistoryDailyByDay((calendar != null ? calendar.getTimeInMillis() : Calendar.getInstance().getTimeInMillis()));
            }
            // Devices with no records, or with no entry for the day, are skipped, leaving other
            // devices' series in place.
            if (histories == null || histories.isEmpty() || daily == null) continue;
            // Indexes follow record positions within the day, so a day is expected to hold at most
            // ONE_DAYS_ITEM records.
            DataPoint[] dataPoints = new DataPoint[ONE_DAYS_ITEM];
            ArrayList<String> dataDaily = daily.getData();
            float high, low, y;
            float maxData = isTemp ? -50 : 20;
            float minData = isTemp ? 70 : 99;
            for (int j = 0; j < dataDaily.size(); j++) {
                // Slots after the current hour are hidden only in the Today tab and only when the
                // picked date is today; for past days every slot is drawn.
                if (today.isChecked()) {
                    if (isTodaySelected && j > getCurrentHour() >> 1) {
                        continue;
                    }
                }
                String val = dataDaily.get(j);
                // A null record leaves its slot empty; it becomes a zero bar below but does not
                // count toward the average.
                if (val == null) {
                    dataPoints[j] = null;
                    continue;
                }
                Data data = new Data(val);
                if (isTemp) {
                    high = data.getIntValue(Data.FORMAT_UINT16, 0) / 10f;

                    low = data.getIntValue(Data.FORMAT_UINT16, 2) / 10f;

                    y = data.getIntValue(Data.FORMAT_UINT16, 6);
                    y /= data.getIntValue(Data.FORMAT_UINT8, 8);
                    y /= 10f;
                } else {
                    high = data.getIntValue(Data.FORMAT_UINT8, 4);
                    low = data.getIntValue(Data.FORMAT_UINT8, 5);

                    y = data.getIntValue(Data.FORMAT_UINT16, 9);
                    y /= data.getIntValue(Data.FORMAT_UINT8, 11);
                }
                if (high > maxData) {
                    maxData = high;
                }
                if (low < minData) {
                    minData = low;
                }
                // Unlike the days view, each record is its own bar at x equal to its index, and
                // negative values are kept.
                dataPoints[j] = new DataPoint(j, round(y, 1));
            }


            // The average covers non-null slots only, so slots hidden by the hour cutoff or
            // missing do not count, while a record whose value is 0 still does.
            float totalValueData = 0, countValidValueData = 0;
            for (int i = 0; i < dataPoints.length; i++) {
                if (dataPoints[i] != null) {
                    totalValueData += dataPoints[i].getY();
                    countValidValueData++;
                } else {
                    dataPoints[i] = new DataPoint(i, 0);
                }
            }

            BarGraphSeries<DataPoint> series = new BarGraphSeries<>(dataPoints);
            series.setSpacing(10);
            series.setDrawValuesOnTop(true);
            series.setAnimated(true);
            int color = deviceState.getColor();
            series.setColor(color);
            series.setValuesOnTopColor(color);

            // Same headroom rule as the days view; for example, 40 gives 40/3 + 40, about 53.3.
            double maxH = maxData > 30 ? (maxData / 3f + maxData) : 35;

            if (countValidValueData > 0) {
                totalValueData /= countValidValueData;
            }

            String titleChart = getTitle(isTemp, maxData, minData, totalValueData);
            if (isTemp) {
                binding.get().historyChartLayout.titleTemp.setText(titleChart);
            } else {
                binding.get().historyChartLayout.titleHumidity.setText(titleChart);
            }

            graphView.getViewport().setMinX(0);
            // X ends at 11 so bars at 0 to 11 fill the axis.
            graphView.getViewport().setMaxX(ONE_DAYS_ITEM - 1);
            graphView.getViewport().setYAxisBoundsManual(true);
            graphView.getViewport().setMinY(0);
            graphView.getViewport().setMaxY(maxH);
            graphView.addSeries(series);
        }
    }

    /**
     * Hour of day from 0 to 23 in the default time zone.
     */
    public static int getCurrentHour() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * Rounds half up to the given number of decimals by scaling with 10 to the power places; for
     * example, 23.46 at one place scales to 234.6, rounds to 235 and gives 23.5.
     */
    public static double round(double value, int places) {
        int scale = (int) Math.pow(10, places);
        return (double) Math.round(value * scale) / scale;
    }


    private String getTitle(boolean isTemp, float max, float min, float avg) {
        String s = isTemp ? "%.1f\u00ba" : getString(R.string.humidity_format);
        return String.format(getString(R.string.min_max_avg_format)
                , String.format(s, max)
                , String.format(s, min)
                , String.format(s, avg));
    }

    @Override
    public void onSelectDevice(DeviceState state, boolean isTemp, int index) {
        resetTitleMinMaxAvg(isTemp ? 1 : 2);
        if (today.isChecked()) {
            addDailyData(isTemp);
        } else {
            addTempDailyData(isTemp);
        }
    }

    /**
     * Turns each pair of hex digits into one byte, high digit first, in either letter case; for
     * example, "0a1f" gives 0x0a and 0x1f. An odd length makes the last charAt throw
     * StringIndexOutOfBoundsException.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    @NonNull
    private ArrayList<HistoryDaily> mockDays() {
        String data = "00000000 0c01400c 01400c01 400c0140\n" +
                "00000014 0c01400c 01400c01 400c0140\n" +
                "00000028 0c01400c 01400c01 400c0140\n" +
                "00000100 0c01400c 01400c01 400c0140\n" +
                "00000114 0c01400c 01400c01 400c0140\n" +
                "00000128 0c01400c 01400c01 400c0140\n" +
                "00000200 0d013f0d 013f0d01 3f0d013f\n" +
                "00000214 0d013f0d 013f0d01 3f0d013f\n" +
                "00000228 0d013f0d 013f0d01 3f0d013f\n" +
                "00000300 0d013f0d 013f0d01 3f0d013f\n" +
                "00000314 0d013f0d 013f0d01 3f0d013f\n" +
                "00000328 0d013f0d 013f0d01 3f0d013f\n" +
                "00000400 0c013f0c 013f0c01 3f0c013f\n" +
                "00000414 0c013f0c 013f0c01 3f0c013f\n" +
                "00000428 0c013f0c 013f0c01 3f0c013f\n" +
                "00000500 0c013f0c 013f0c01 3f0c013f\n" +
                "00000514 0c013f0c 013f0c01 3f0c013f\n" +
                "00000528 0c013f0c 013f0c01 3f0c013f\n" +
                "00000600 0c013f0c 013f0c01 3f0c013f\n" +
                "00000614 0c013f0c 013f0c01 3f0c013f\n" +
                "00000628 0c013f0c 013f0c01 3f0c013f\n" +
                "00000700 0c013f0c 013f0c01 3f0c013f\n" +
                "00000714 0c013f0c 013f0c01 3f0c013f\n" +
                "00000728 0c013f0c 013f0c01 3f0c013f\n" +
                "00000800 08013f08 013f0801 3f08013f\n" +
                "00000814 08013f08 013f0801 3f08013f\n" +
                "00000828 08013f08 013f0801 3f08013f\n" +
                "00000900 08013f08 013f0801 3f08013f\n" +
                "00000914 08013f08 013f0801 3f08013f\n" +
                "00000928 08013f08 013f0801 3f08013f\n" +
                "00000a00 05013e05 013e0501 3e05013e\n" +
                "00000a14 05013e05 013e0501 3e05013e\n" +
                "00000a28 05013e05 013e0501 3e05013e\n" +
                "00000b00 05013e05 013e0501 3e05013e\n" +
                "00000b14 05013e05 013e0501 3e05013e\n" +
                "00000b28 05013e05 013e0501 3e05013e\n" +
                "00000c00 00013e00 013e0001 3e00013e\n" +
                "00000c14 00013e00 013e0001 3e00013e\n" +
                "00000c28 00013e00 013e0001 3e00013e\n" +
                "00000d00 00013e00 013e0001 3e00013e\n" +
                "00000d14 00013e00 013e0001 3e00013e\n" +
                "00000d28 00013e00 013e0001 3e00013e\n" +
                "00000e00 fc003efc 003efc00 3efc003e\n" +
                "00000e14 fc003efc 003efc00 3efc003e\n" +
                "00000e28 fc003efc 003efc00 3efc003e\n" +
                "00000f00 fc003efc 003efc00 3efc003e\n" +
                "00000f14 fc003efc 003efc00 3efc003e\n" +
                "00000f28 fc003efc 003efc00 3efc003e\n" +
                "00001000 f6003df6 003df600 3df6003d\n" +
                "00001014 f6003df6 003df600 3df6003d\n" +
                "00001028 f6003df6 003df600 3df6003d\n" +
                "00001100 f6003df6 003df600 3df6003d\n" +
                "00001114 f6003df6 003df600 3df6003d\n" +
                "00001128 f6003df6 003df600 3df6003d\n" +
                "00001200 f1003cf1 003cf100 3cf1003c\n" +
                "00001214 f1003cf1 003cf100 3cf1003c\n" +
                "00001228 f1003cf1 003cf100 3cf1003c\n" +
                "00001300 f1003cf1 003cf100 3cf1003c\n" +
                "00001314 f1003cf1 003cf100 3cf1003c\n" +
                "00001328 f1003cf1 003cf100 3cf1003c\n" +
                "00001400 eb003beb 003beb00 3beb003b\n" +
                "00001414 eb003beb 003beb00 3beb003b\n" +
                "00001428 eb003beb 003beb00 3beb003b\n" +
                "00001500 eb003beb 003beb00 3beb003b\n" +
                "00001514 eb003beb 003beb00 3beb003b\n" +
                "00001528 eb003beb 003beb00 3beb003b\n" +
                "00001600 e5003ae5 003ae500 3ae5003a\n" +
                "00001614 e5003ae5 003ae500 3ae5003a\n" +
                "00001628 e5003ae5 003ae500 3ae5003a\n" +
                "00001700 e5003ae5 003ae500 3ae5003a\n" +
                "00001714 e5003ae5 003ae500 3ae5003a\n" +
                "00001728 e5003ae5 003ae500 3ae5003a\n" +
                "00010000 df0039df 0039df00 39df0039\n" +
                "00010014 df0039df 0039df00 39df0039\n" +
                "00010028 df0039df 0039df00 39df0039\n" +
                "00010100 df0039df 0039df00 39df0039\n" +
                "00010114 df0039df 0039df00 39df0039\n" +
                "00010128 df0039df 0039df00 39df0039\n" +
                "00010200 d90039d9 0039d900 39d90039\n" +
                "00010214 d90039d9 0039d900 39d90039\n" +
                "00010228 d90039d9 0039d900 39d90039\n" +
                "00010300 d90039d9 0039d900 39d90039\n" +
                "00010314 d90039d9 0039d900 39d90039\n" +
                "00010328 d90039d9 0039d900 39d90039\n" +
                "00010400 d20038d2 0038d200 38d20038\n" +
                "00010414 d20038d2 0038d200 38d20038\n" +
                "00010428 d20038d2 0038d200 38d20038\n" +
                "00010500 d20038d2 0038d200 38d20038\n" +
                "00010514 d20038d2 0038d200 38d20038\n" +
                "00010528 d20038d2 0038d200 38d20038\n" +
                "00010600 cd0038cd 0038cd00 38cd0038\n" +
                "00010614 cd0038cd 0038cd00 38cd0038\n" +
                "00010628 cd0038cd 0038cd00 38cd0038\n" +
                "00010700 cd0038cd 0038cd00 38cd0038\n" +
                "00010714 cd0038cd 0038cd00 38cd0038\n" +
                "00010728 cd0038cd 0038cd00 38cd0038\n" +
                "00010800 c70037c7 0037c700 37c70037\n" +
                "00010814 c70037c7 0037c700 37c70037\n" +
                "00010828 c70037c7 0037c700 37c70037\n" +
                "00010900 c70037c7 0037c700 37c70037\n" +
                "00010914 c70037c7 0037c700 37c70037\n" +
                "00010928 c70037c7 0037c700 37c70037\n" +
                "00010a00 c10037c1 0037c100 37c10037\n" +
                "00010a14 c10037c1 0037c100 37c10037\n" +
                "00010a28 c10037c1 0037c100 37c10037\n" +
                "00010b00 c10037c1 0037c100 37c10037\n" +
                "00010b14 c10037c1 0037c100 37c10037\n" +
                "00010b28 c10037c1 0037c100 37c10037\n" +
                "00010c00 bb0037bb 0037bb00 37bb0037\n" +
                "00010c14 bb0037bb 0037bb00 37bb0037\n" +
                "00010c28 bb0037bb 0037bb00 37bb0037\n" +
                "00010d00 bb0037bb 0037bb00 37bb0037\n" +
                "00010d14 bb0037bb 0037bb00 37bb0037\n" +
                "00010d28 bb0037bb 0037bb00 37bb0037\n" +
                "00010e00 b60036b6 0036b600 36b60036\n" +
                "00010e14 b60036b6 0036b600 36b60036\n" +
                "00010e28 b60036b6 0036b600 36b60036\n" +
                "00010f00 b60036b6 0036b600 36b60036\n" +
                "00010f14 b60036b6 0036b600 36b60036\n" +
                "00010f28 b60036b6 0036b600 36b60036\n" +
                "00011000 b00036b0 0036b000 36b00036\n" +
                "00011014 b00036b0 0036b000 36b00036\n" +
                "00011028 b00036b0 0036b000 36b00036\n" +
                "00011100 b00036b0 0036b000 36b00036\n" +
                "00011114 b00036b0 0036b000 36b00036\n" +
                "00011128 b00036b0 0036b000 36b00036\n" +
                "00011200 ab0036ab 0036ab00 36ab0036\n" +
                "00011214 ab0036ab 0036ab00 36ab0036\n" +
                "00011228 ab0036ab 0036ab00 36ab0036\n" +
                "00011300 ab0036ab 0036ab00 36ab0036\n" +
                "00011314 ab0036ab 0036ab00 36ab0036\n" +
                "00011328 ab0036ab 0036ab00 36ab0036\n" +
                "00011400 a60036a6 0036a600 36a60036\n" +
                "00011414 a60036a6 0036a600 36a60036\n" +
                "00011428 a60036a6 0036a600 36a60036\n" +
                "00011500 a60036a6 0036a600 36a60036\n" +
                "00011514 a60036a6 0036a600 36a60036\n" +
                "00011528 a60036a6 0036a600 36a60036\n" +
                "00011600 a10036a1 0036a100 36a10036\n" +
                "00011614 a10036a1 0036a100 36a10036\n" +
                "00011628 a10036a1 0036a100 36a10036\n" +
                "00011700 a10036a1 0036a100 36a10036\n" +
                "00011714 a10036a1 0036a100 36a10036\n" +
                "00011728 a10036a1 0036a100 36a10036\n" +
                "00020000 9c00359c 00359c00 359c0035\n" +
                "00020014 9c00359c 00359c00 359c0035\n" +
                "00020028 9c00359c 00359c00 359c0035\n" +
                "00020100 9c00359c 00359c00 359c0035\n" +
                "00020114 9c00359c 00359c00 359c0035\n" +
                "00020128 9c00359c 00359c00 359c0035\n" +
                "00020200 98003598 00359800 35980035\n" +
                "00020214 98003598 00359800 35980035\n" +
                "00020228 98003598 00359800 35980035\n" +
                "00020300 98003598 00359800 35980035\n" +
                "00020314 98003598 00359800 35980035\n" +
                "00020328 98003598 00359800 35980035\n" +
                "00020400 93003593 00359300 35930035\n" +
                "00020414 93003593 00359300 35930035\n" +
                "00020428 93003593 00359300 35930035\n" +
                "00020500 93003593 00359300 35930035\n" +
                "00020514 93003593 00359300 35930035\n" +
                "00020528 93003593 00359300 35930035\n" +
                "00020600 8f00358f 00358f00 358f0035\n" +
                "00020614 8f00358f 00358f00 358f0035\n" +
                "00020628 8f00358f 00358f00 358f0035\n" +
                "00020700 8f00358f 00358f00 358f0035\n" +
                "00020714 8f00358f 00358f00 358f0035\n" +
                "00020728 8f00358f 00358f00 358f0035\n" +
                "00020800 8b00358b 00358b00 358b0035\n" +
                "00020814 8b00358b 00358b00 358b0035\n" +
                "00020828 8b00358b 00358b00 358b0035\n" +
                "00020900 8b00358b 00358b00 358b0035\n" +
                "00020914 8b00358b 00358b00 358b0035\n" +
                "00020928 8b00358b 00358b00 358b0035\n" +
                "00020a00 87003587 00358700 35870035\n" +
                "00020a14 87003587 00358700 35870035\n" +
                "00020a28 87003587 00358700 35870035\n" +
                "00020b00 87003587 00358700 35870035\n" +
                "00020b14 87003587 00358700 35870035\n" +
                "00020b28 87003587 00358700 35870035\n" +
                "00020c00 83003583 00358300 35830035\n" +
                "00020c14 83003583 00358300 35830035\n" +
                "00020c28 83003583 00358300 35830035\n" +
                "00020d00 83003583 00358300 35830035\n" +
                "00020d14 83003583 00358300 35830035\n" +
                "00020d28 83003583 00358300 35830035\n" +
                "00020e00 7f00367f 00367f00 367f0036\n" +
                "00020e14 7f00367f 00367f00 367f0036\n" +
                "00020e28 7f00367f 00367f00 367f0036\n" +
                "00020f00 7f00367f 00367f00 367f0036\n" +
                "00020f14 7f00367f 00367f00 367f0036\n" +
                "00020f28 7f00367f 00367f00 367f0036\n" +
                "00021000 7c00367c 00367c00 367c0036\n" +
                "00021014 7c00367c 00367c00 367c0036\n" +
                "00021028 7c00367c 00367c00 367c0036\n" +
                "00021100 7c00367c 00367c00 367c0036\n" +
                "00021114 7c00367c 00367c00 367c0036\n" +
                "00021128 7c00367c 00367c00 367c0036\n" +
                "00021200 79003679 0036f000 44f50043\n" +
                "00021214 f80042fa 0041fb00 40fc0040\n" +
                "00021228 79003679 00367900 36790036\n" +
                "00021300 79003679 00367900 36790036\n" +
                "00021314 79003679 00367900 36790036\n" +
                "00021328 79003679 00367900 36790036\n" +
                "00021400 76003676 00367600 36760036\n" +
                "00021414 76003676 00367600 36760036\n" +
                "00021428 76003676 00367600 36760036\n" +
                "00021500 76003676 00367600 36760036\n" +
                "00021514 76003676 00367600 36760036\n" +
                "00021528 76003676 00367600 36760036\n" +
                "00021600 72003772 00377200 37720037\n" +
                "00021614 72003772 00377200 37720037\n" +
                "00021628 72003772 00377200 37720037\n" +
                "00021700 72003772 00377200 37720037\n" +
                "00021714 72003772 00377200 37720037\n" +
                "00021728 72003772 00377200 37720037\n" +
                "00030000 70003770 00377000 37700037\n" +
                "00030014 70003770 00377000 37700037\n" +
                "00030028 70003770 00377000 37700037\n" +
                "00030100 70003770 00377000 37700037\n" +
                "00030114 70003770 00377000 37700037\n" +
                "00030128 70003770 00377000 37700037\n" +
                "00030200 6d00376d 00376d00 376d0037\n" +
                "00030214 6d00376d 00376d00 376d0037\n" +
                "00030228 6d00376d 00376d00 376d0037\n" +
                "00030300 6d00376d 00376d00 376d0037\n" +
                "00030314 6d00376d 00376d00 376d0037\n" +
                "00030328 6d00376d 00376d00 376d0037\n" +
                "00030400 6a00386a 00386a00 386a0038\n" +
                "00030414 6a00386a 00386a00 386a0038\n" +
                "00030428 6a00386a 00386a00 386a0038\n" +
                "00030500 6a00386a 00386a00 386a0038\n" +
                "00030514 6a00386a 00386a00 386a0038\n" +
                "00030528 6a00386a 00386a00 386a0038\n" +
                "00030600 68003868 00386800 38680038\n" +
                "00030614 68003868 00386800 38680038\n" +
                "00030628 68003868 00386800 38680038\n" +
                "00030700 68003868 00386800 38680038\n" +
                "00030714 68003868 00386800 38680038\n" +
                "00030728 68003868 00386800 38680038\n" +
                "00030800 65003865 00386500 38650038\n" +
                "00030814 65003865 00386500 38650038\n" +
                "00030828 65003865 00386500 38650038\n" +
                "00030900 65003865 00386500 38650038\n" +
                "00030914 65003865 00386500 38650038\n" +
                "00030928 65003865 00386500 38650038\n" +
                "00030a00 64003964 00396400 39640039\n" +
                "00030a14 64003964 00396400 39640039\n" +
                "00030a28 64003964 00396400 39640039\n" +
                "00030b00 64003964 00396400 39640039\n" +
                "00030b14 64003964 00396400 39640039\n" +
                "00030b28 64003964 00396400 39640039\n" +
                "00030c00 61003961 00396100 39610039\n" +
                "00030c14 61003961 00396100 39610039\n" +
                "00030c28 61003961 00396100 39610039\n" +
                "00030d00 61003961 00396100 39610039\n" +
                "00030d14 61003961 00396100 39610039\n" +
                "00030d28 61003961 00396100 39610039\n" +
                "00030e00 5f00395f 00395f00 395f0039\n" +
                "00030e14 5f00395f 00395f00 395f0039\n" +
                "00030e28 5f00395f 00395f00 395f0039\n" +
                "00030f00 5f00395f 00395f00 395f0039\n" +
                "00030f14 5f00395f 00395f00 395f0039\n" +
                "00030f28 5f00395f 00395f00 395f0039\n" +
                "00031000 5d003a5d 003a5d00 3a5d003a\n" +
                "00031014 5d003a5d 003a5d00 3a5d003a\n" +
                "00031028 5d003a5d 003a5d00 3a5d003a\n" +
                "00031100 5d003a5d 003a5d00 3a5d003a\n" +
                "00031114 5d003a5d 003a5d00 3a5d003a\n" +
                "00031128 5d003a5d 003a5d00 3a5d003a\n" +
                "00031200 5b003a5b 003a5b00 3a5b003a\n" +
                "00031214 5b003a5b 003a5b00 3a5b003a\n" +
                "00031228 5b003a5b 003a5b00 3a5b003a\n" +
                "00031300 5b003a5b 003a5b00 3a5b003a\n" +
                "00031314 5b003a5b 003a5b00 3a5b003a\n" +
                "00031328 5b003a5b 003a5b00 3a5b003a\n" +
                "00031400 59003a59 003a5900 3a59003a\n" +
                "00031414 59003a59 003a5900 3a59003a\n" +
                "00031428 59003a59 003a5900 3a59003a\n" +
                "00031500 59003a59 003a5900 3a59003a\n" +
                "00031514 59003a59 003a5900 3a59003a\n" +
                "00031528 59003a59 003a5900 3a59003a\n" +
                "00031600 57003a57 003a5700 3a57003a\n" +
                "00031614 57003a57 003a5700 3a57003a\n" +
                "00031628 57003a57 003a5700 3a57003a\n" +
                "00031700 57003a57 003a5700 3a57003a\n" +
                "00031714 57003a57 003a5700 3a57003a\n" +
                "00031728 57003a57 003a5700 3a57003a\n" +
                "00040000 55003a55 003a5500 3a55003a\n" +
                "00040014 55003a55 003a5500 3a55003a\n" +
                "00040028 55003a55 003a5500 3a55003a\n" +
                "00040100 55003a55 003a5500 3a55003a\n" +
                "00040114 55003a55 003a5500 3a55003a\n" +
                "00040128 55003a55 003a5500 3a55003a\n" +
                "00040200 53003b53 003b5300 3b53003b\n" +
                "00040214 53003b53 003b5300 3b53003b\n" +
                "00040228 53003b53 003b5300 3b53003b\n" +
                "00040300 53003b53 003b5300 3b53003b\n" +
                "00040314 53003b53 003b5300 3b53003b\n" +
                "00040328 53003b53 003b5300 3b53003b\n" +
                "00040400 52003b52 003b5200 3b52003b\n" +
                "00040414 52003b52 003b5200 3b52003b\n" +
                "00040428 52003b52 003b5200 3b52003b\n" +
                "00040500 52003b52 003b5200 3b52003b\n" +
                "00040514 52003b52 003b5200 3b52003b\n" +
                "00040528 52003b52 003b5200 3b52003b\n" +
                "00040600 50003b50 003b5000 3b50003b\n" +
                "00040614 50003b50 003b5000 3b50003b\n" +
                "00040628 50003b50 003b5000 3b50003b\n" +
                "00040700 50003b50 003b5000 3b50003b\n" +
                "00040714 50003b50 003b5000 3b50003b\n" +
                "00040728 50003b50 003b5000 3b50003b\n" +
                "00040800 4e003b4e 003b4e00 3b4e003b\n" +
                "00040814 4e003b4e 003b4e00 3b4e003b\n" +
                "00040828 4e003b4e 003b4e00 3b4e003b\n" +
                "00040900 4e003b4e 003b4e00 3b4e003b\n" +
                "00040914 4e003b4e 003b4e00 3b4e003b\n" +
                "00040928 4e003b4e 003b4e00 3b4e003b\n" +
                "00040a00 4c003b4c 003b4c00 3b4c003b\n" +
                "00040a14 4c003b4c 003b4c00 3b4c003b\n" +
                "00040a28 4c003b4c 003b4c00 3b4c003b\n" +
                "00040b00 4c003b4c 003b4c00 3b4c003b\n" +
                "00040b14 4c003b4c 003b4c00 3b4c003b\n" +
                "00040b28 4c003b4c 003b4c00 3b4c003b\n" +
                "00040c00 4c003d4c 003d4c00 3d4c003d\n" +
                "00040c14 4c003d4c 003d4c00 3d4c003d\n" +
                "00040c28 4c003d4c 003d4c00 3d4c003d\n" +
                "00040d00 4c003d4c 003d4c00 3d4c003d\n" +
                "00040d14 4c003d4c 003d4c00 3d4c003d\n" +
                "00040d28 4c003d4c 003d4c00 3d4c003d\n" +
                "00040e00 5a00405a 00405a00 405a0040\n" +
                "00040e14 5a00405a 00405a00 405a0040\n" +
                "00040e28 5a00405a 00405a00 405a0040\n" +
                "00040f00 5a00405a 00405a00 405a0040\n" +
                "00040f14 5a00405a 00405a00 405a0040\n" +
                "00040f28 5a00405a 00405a00 405a0040\n" +
                "00041000 6c00436c 00436c00 436c0043\n" +
                "00041014 6c00436c 00436c00 436c0043\n" +
                "00041028 6c00436c 00436c00 436c0043\n" +
                "00041100 6c00436c 00436c00 436c0043\n" +
                "00041114 6c00436c 00436c00 436c0043\n" +
                "00041128 6c00436c 00436c00 436c0043\n" +
                "00041200 7c00467c 00467c00 467c0046\n" +
                "00041214 7c00467c 00467c00 467c0046\n" +
                "00041228 7c00467c 00467c00 467c0046\n" +
                "00041300 7c00467c 00467c00 467c0046\n" +
                "00041314 7c00467c 00467c00 467c0046\n" +
                "00041328 7c00467c 00467c00 467c0046\n" +
                "00041400 8a00488a 00488a00 488a0048\n" +
                "00041414 8a00488a 00488a00 488a0048\n" +
                "00041428 8a00488a 00488a00 488a0048\n" +
                "00041500 8a00488a 00488a00 488a0048\n" +
                "00041514 8a00488a 00488a00 488a0048\n" +
                "00041528 8a00488a 00488a00 488a0048\n" +
                "00041600 96004996 00499600 49960049\n" +
                "00041614 96004996 00499600 49960049\n" +
                "00041628 96004996 00499600 49960049\n" +
                "00041700 96004996 00499600 49960049\n" +
                "00041714 96004996 00499600 49960049\n" +
                "00041728 96004996 00499600 49960049\n" +
                "00050000 a0004aa0 004aa000 4aa0004a\n" +
                "00050014 a0004aa0 004aa000 4aa0004a\n" +
                "00050028 a0004aa0 004aa000 4aa0004a\n" +
                "00050100 a0004aa0 004aa000 4aa0004a\n" +
                "00050114 a0004aa0 004aa000 4aa0004a\n" +
                "00050128 a0004aa0 004aa000 4aa0004a\n" +
                "00050200 a8004ba8 004ba800 4ba8004b\n" +
                "00050214 a8004ba8 004ba800 4ba8004b\n" +
                "00050228 a8004ba8 004ba800 4ba8004b\n" +
                "00050300 a8004ba8 004ba800 4ba8004b\n" +
                "00050314 a8004ba8 004ba800 4ba8004b\n" +
                "00050328 a8004ba8 004ba800 4ba8004b\n" +
                "00050400 b0004cb0 004cb000 4cb0004c\n" +
                "00050414 b0004cb0 004cb000 4cb0004c\n" +
                "00050428 b0004cb0 004cb000 4cb0004c\n" +
                "00050500 b0004cb0 004cb000 4cb0004c\n" +
                "00050514 b0004cb0 004cb000 4cb0004c\n" +
                "00050528 b0004cb0 004cb000 4cb0004c\n" +
                "00050600 b6004cb6 004cb600 4cb6004c\n" +
                "00050614 b6004cb6 004cb600 4cb6004c\n" +
                "00050628 b6004cb6 004cb600 4cb6004c\n" +
                "00050700 b6004cb6 004cb600 4cb6004c\n" +
                "00050714 b6004cb6 004cb600 4cb6004c\n" +
                "00050728 b6004cb6 004cb600 4cb6004c\n" +
                "00050800 ba004cba 004cba00 4cba004c\n" +
                "00050814 ba004cba 004cba00 4cba004c\n" +
                "00050828 ba004cba 004cba00 4cba004c\n" +
                "00050900 ba004cba 004cba00 4cba004c\n" +
                "00050914 ba004cba 004cba00 4cba004c\n" +
                "00050928 ba004cba 004cba00 4cba004c\n" +
                "00050a00 bf004cbf 004cbf00 4cbf004c\n" +
                "00050a14 bf004cbf 004cbf00 4cbf004c\n" +
                "00050a28 bf004cbf 004cbf00 4cbf004c\n" +
                "00050b00 bf004cbf 004cbf00 4cbf004c\n" +
                "00050b14 bf004cbf 004cbf00 4cbf004c\n" +
                "00050b28 bf004cbf 004cbf00 4cbf004c\n" +
                "00050c00 c2004cc2 004cc200 4cc2004c\n" +
                "00050c14 c2004cc2 004cc200 4cc2004c\n" +
                "00050c28 c2004cc2 004cc200 4cc2004c\n" +
                "00050d00 c2004cc2 004cc200 4cc2004c\n" +
                "00050d14 c2004cc2 004cc200 4cc2004c\n" +
                "00050d28 c2004cc2 004cc200 4cc2004c\n" +
                "00050e00 c5004cc5 004cc500 4cc5004c\n" +
                "00050e14 c5004cc5 004cc500 4cc5004c\n" +
                "00050e28 c5004cc5 004cc500 4cc5004c\n" +
                "00050f00 c5004cc5 004cc500 4cc5004c\n" +
                "00050f14 c5004cc5 004cc500 4cc5004c\n" +
                "00050f28 c5004cc5 004cc500 4cc5004c\n" +
                "00051000 c9004cc9 004cc900 4cc9004c\n" +
                "00051014 c9004cc9 004cc900 4cc9004c\n" +
                "00051028 c9004cc9 004cc900 4cc9004c\n" +
                "00051100 c9004cc9 004cc900 4cc9004c\n" +
                "00051114 c9004cc9 004cc900 4cc9004c\n" +
                "00051128 c9004cc9 004cc900 4cc9004c\n" +
                "00051200 cc004ccc 004ccc00 4ccc004c\n" +
                "00051214 cc004ccc 004ccc00 4ccc004c\n" +
                "00051228 cc004ccc 004ccc00 4ccc004c\n" +
                "00051300 cc004ccc 004ccc00 4ccc004c\n" +
                "00051314 cc004ccc 004ccc00 4ccc004c\n" +
                "00051328 cc004ccc 004ccc00 4ccc004c\n" +
                "00051400 d0004cd0 004cd000 4cd0004c\n" +
                "00051414 d0004cd0 004cd000 4cd0004c\n" +
                "00051428 d0004cd0 004cd000 4cd0004c\n" +
                "00051500 d0004cd0 004cd000 4cd0004c\n" +
                "00051514 d0004cd0 004cd000 4cd0004c\n" +
                "00051528 d0004cd0 004cd000 4cd0004c\n" +
                "00051600 d2004cd2 004cd200 4cd2004c\n" +
                "00051614 d2004cd2 004cd200 4cd2004c\n" +
                "00051628 d2004cd2 004cd200 4cd2004c\n" +
                "00051700 d2004cd2 004cd200 4cd2004c\n" +
                "00051714 d2004cd2 004cd200 4cd2004c\n" +
                "00051728 d2004cd2 004cd200 4cd2004c\n" +
                "00060000 d5004bd5 004bd500 4bd5004b\n" +
                "00060014 d5004bd5 004bd500 4bd5004b\n" +
                "00060028 d5004bd5 004bd500 4bd5004b\n" +
                "00060100 d5004bd5 004bd500 4bd5004b\n" +
                "00060114 d5004bd5 004bd500 4bd5004b\n" +
                "00060128 d5004bd5 004bd500 4bd5004b\n" +
                "00060200 d7004bd7 004bd700 4bd7004b\n" +
                "00060214 d7004bd7 004bd700 4bd7004b\n" +
                "00060228 d7004bd7 004bd700 4bd7004b\n" +
                "00060300 d7004bd7 004bd700 4bd7004b\n" +
                "00060314 d7004bd7 004bd700 4bd7004b\n" +
                "00060328 d7004bd7 004bd700 4bd7004b\n" +
                "00060400 d9004ad9 004ad900 4ad9004a\n" +
                "00060414 d9004ad9 004ad900 4ad9004a\n" +
                "00060428 d9004ad9 004ad900 4ad9004a\n" +
                "00060500 d9004ad9 004ad900 4ad9004a\n" +
                "00060514 d9004ad9 004ad900 4ad9004a\n" +
                "00060528 d9004ad9 004ad900 4ad9004a\n" +
                "00060600 dc004adc 004adc00 4adc004a\n" +
                "00060614 dc004adc 004adc00 4adc004a\n" +
                "00060628 dc004adc 004adc00 4adc004a\n" +
                "00060700 dc004adc 004adc00 4adc004a\n" +
                "00060714 dc004adc 004adc00 4adc004a\n" +
                "00060728 dc004adc 004adc00 4adc004a\n" +
                "00060800 df0049df 0049df00 49df0049\n" +
                "00060814 df0049df 0049df00 49df0049\n" +
                "00060828 df0049df 0049df00 49df0049\n" +
                "00060900 df0049df 0049df00 49df0049\n" +
                "00060914 df0049df 0049df00 49df0049\n" +
                "00060928 df0049df 0049df00 49df0049\n" +
                "00060a00 e10049e1 0049e100 49e10049\n" +
                "00060a14 e10049e1 0049e100 49e10049\n" +
                "00060a28 e10049e1 0049e100 49e10049\n" +
                "00060b00 e10049e1 0049e100 49e10049\n" +
                "00060b14 e10049e1 0049e100 49e10049\n" +
                "00060b28 e10049e1 0049e100 49e10049\n" +
                "00060c00 e40048e4 0048e400 48e40048\n" +
                "00060c14 e40048e4 0048e400 48e40048\n" +
                "00060c28 e40048e4 0048e400 48e40048\n" +
                "00060d00 e40048e4 0048e400 48e40048\n" +
                "00060d14 e40048e4 0048e400 48e40048\n" +
                "00060d28 e40048e4 0048e400 48e40048\n" +
                "00060e00 e60047e6 0047e600 47e60047\n" +
                "00060e14 e60047e6 0047e600 47e60047\n" +
                "00060e28 e60047e6 0047e600 47e60047\n" +
                "00060f00 e60047e6 0047e600 47e60047\n" +
                "00060f14 e60047e6 0047e600 47e60047\n" +
                "00060f28 e60047e6 0047e600 47e60047\n" +
                "00061000 e70047e7 0047e700 47e70047\n" +
                "00061014 e70047e7 0047e700 47e70047\n" +
                "00061028 e70047e7 0047e700 47e70047\n" +
                "00061100 e70047e7 0047e700 47e70047\n" +
                "00061114 e70047e7 0047e700 47e70047\n" +
                "00061128 e70047e7 0047e700 47e70047\n" +
                "00061200 e90046e9 0046e900 46e90046\n" +
                "00061214 e90046e9 0046e900 46e90046\n" +
                "00061228 e90046e9 0046e900 46e90046\n" +
                "00061300 e90046e9 0046e900 46e90046\n" +
                "00061314 e90046e9 0046e900 46e90046\n" +
                "00061328 e90046e9 0046e900 46e90046\n" +
                "00061400 ea0046ea 0046ea00 46ea0046\n" +
                "00061414 ea0046ea 0046ea00 46ea0046\n" +
                "00061428 ea0046ea 0046ea00 46ea0046\n" +
                "00061500 ea0046ea 0046ea00 46ea0046\n" +
                "00061514 ea0046ea 0046ea00 46ea0046\n" +
                "00061528 ea0046ea 0046ea00 46ea0046\n" +
                "00061600 ec0046ec 0046ec00 46ec0046\n" +
                "00061614 ec0046ec 0046ec00 46ec0046\n" +
                "00061628 ec0046ec 0046ec00 46ec0046\n" +
                "00061700 ec0046ec 0046ec00 46ec0046\n" +
                "00061714 ec0046ec 0046ec00 46ec0046\n" +
                "00061728 ec0046ec 0046ec00 46ec0046";
        String[] lines = data.split("\n");
        LinkedHashMap<Integer, Map<Integer, String>> records = new LinkedHashMap<>();
        for (String line : lines) {
            Data lineData = new Data(line.replace(" ", ""));
            int day = lineData.getIntValue(Data.FORMAT_UINT8, 1);
            int hour = lineData.getIntValue(Data.FORMAT_UINT8, 2);
            int min = lineData.getIntValue(Data.FORMAT_UINT8, 3);
            Map<Integer, String> dayRecords;
            // A new group is created on its first line; put on an existing key keeps its place in
            // the LinkedHashMap.
            if (records.containsKey(day)) {
                dayRecords = records.get(day);
            } else {
                dayRecords = new LinkedHashMap<>();
            }
            // For example, hour 2 and min 20 give key 140; the record is stored as Data.toString()
            // returns it.
            dayRecords.put(hour * 60 + min, lineData.toString());
            records.put(day, dayRecords);
        }
        ArrayList<HistoryDaily> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Starting records.size() days back and adding one day per group puts the last group on
        // today; for example, three groups land two days ago, yesterday and today.
        calendar.add(Calendar.DATE, -records.size());
        for (Integer key : records.keySet()) {
            calendar.add(Calendar.DATE, 1);
            // Each day passes the time at that date, its day of month and its records in insertion
            // order.
            result.add(new HistoryDaily(calendar.getTimeInMillis(), calendar.get(Calendar.DATE), new ArrayList<>(records.get(key).values())));
        }
        return result;
    }
}
