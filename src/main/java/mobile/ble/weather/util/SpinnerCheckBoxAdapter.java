package mobile.ble.weather.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.ArrayList;

import mobile.ble.weather.R;
import mobile.ble.weather.vo.DeviceState;

/**
 * Spinner rows of check boxes, one per device, each marked with the device's color. Toggling a
 * box updates the device's selected flag and then tells the listener which chart the list belongs
 * to: the second argument is isTemp, the chart to redraw, not the new check state.
 */
public class SpinnerCheckBoxAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final boolean isTemp;
    private final ArrayList<DeviceState> list;
    private final OnDeviceSelectListener listener;

    public SpinnerCheckBoxAdapter(Context context, boolean isTemp, ArrayList<DeviceState> list,
                                  OnDeviceSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.isTemp = isTemp;
        this.list = list;
        this.listener = listener;
    }

    /**
     * The devices whose box is checked, in list order.
     */
    public ArrayList<DeviceState> getListStateEnable() {
        ArrayList<DeviceState> enabled = new ArrayList<>();
        for (DeviceState state : list) {
            if (state.isSelected()) {
                enabled.add(state);
            }
        }
        return enabled;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_check_box_item, parent, false);
        }
        DeviceState state = list.get(position);
        convertView.findViewById(R.id.device_color).setBackgroundColor(state.getColor());
        CheckBox checkBox = convertView.findViewById(R.id.device_check);
        // The old listener goes first, so binding a reused row reports no toggle.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(state.getName());
        checkBox.setChecked(state.isSelected());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            state.setSelected(isChecked);
            listener.onSelectDevice(state, isTemp, position);
        });
        return convertView;
    }
}
