/*
 * Recycler adapter for the hourly strip, inflating weather_by_time_item per row and binding one
 * Hourly to it. Like the daily adapter, it matches rows by condition code and compares their
 * contents by local time. It also offers update, which rewrites the current item list in place
 * instead of going through replace.
 */
package mobile.ble.weather.ui.weather;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import mobile.ble.weather.R;
import mobile.ble.weather.databinding.WeatherByTimeItemBinding;
import mobile.ble.weather.ui.common.DataBoundListAdapter;
import mobile.ble.weather.util.Objects;
import mobile.ble.weather.vo.Hourly;

public class HourlyListAdapter extends DataBoundListAdapter<Hourly, WeatherByTimeItemBinding> {
    private final DataBindingComponent dataBindingComponent;

    public HourlyListAdapter(DataBindingComponent dataBindingComponent) {
        this.dataBindingComponent = dataBindingComponent;
    }

    @Override
    protected WeatherByTimeItemBinding createBinding(ViewGroup parent) {
        return DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.weather_by_time_item, parent, false,
                        dataBindingComponent);
    }

    @Override
    protected void bind(WeatherByTimeItemBinding binding, Hourly item) {
        binding.setHourly(item);
    }

    @Override
    protected boolean areItemsTheSame(Hourly oldItem, Hourly newItem) {
        return Objects.equals(oldItem.getConditionCode(), newItem.getConditionCode());
    }

    @Override
    protected boolean areContentsTheSame(Hourly oldItem, Hourly newItem) {
        return Objects.equals(oldItem.getLocalTime(), newItem.getLocalTime());
    }

    /**
     * When a list already exists, it is cleared and refilled in place and the whole list is
     * redrawn with notifyDataSetChanged, skipping any diff; when getItems is still null, it falls
     * back to replace. A null hourlyList makes addAll throw NullPointerException in the first
     * branch.
     */
    public void update(List<Hourly> hourlyList){
        if (getItems() != null) {
            getItems().clear();
            getItems().addAll(hourlyList);
            notifyDataSetChanged();
        } else {
            replace(hourlyList);
        }
    }

}
