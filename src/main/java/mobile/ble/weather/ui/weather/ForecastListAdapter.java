/*
 * Recycler adapter that shows one Daily forecast per row, inflating item_weather with the given
 * binding component and setting each row's Daily variable. Its diff callbacks treat two rows as
 * the same item when their condition codes match, and as unchanged when their local times match.
 */
package mobile.ble.weather.ui.weather;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mobile.ble.weather.R;
import mobile.ble.weather.databinding.ItemWeatherBinding;
import mobile.ble.weather.ui.common.DataBoundListAdapter;
import mobile.ble.weather.util.Objects;
import mobile.ble.weather.vo.Daily;

public class ForecastListAdapter extends DataBoundListAdapter<Daily, ItemWeatherBinding> {
    /**
     * Handed to every row inflation so row layouts use the same binding component as the hosting
     * fragment.
     */
    private final DataBindingComponent dataBindingComponent;

    public ForecastListAdapter(DataBindingComponent dataBindingComponent) {
        this.dataBindingComponent = dataBindingComponent;
    }

    @Override
    protected ItemWeatherBinding createBinding(ViewGroup parent) {
        ItemWeatherBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_weather, parent, false,
                        dataBindingComponent);
        binding.getRoot().setOnClickListener(view -> {
        });
        return binding;
    }

    @Override
    protected void bind(ItemWeatherBinding binding, Daily item) {
        binding.setDaily(item);
    }

    @Override
    protected boolean areItemsTheSame(Daily oldItem, Daily newItem) {
        // Identity is the condition code alone, so two days with equal codes are matched as the
        // same row.
        return Objects.equals(oldItem.getConditionCode(), newItem.getConditionCode());
    }

    @Override
    protected boolean areContentsTheSame(Daily oldItem, Daily newItem) {
        return Objects.equals(oldItem.getLocalTime(), newItem.getLocalTime());
    }
}
