/*
 * Binds six ViewModels into one Dagger map keyed by their classes, through IntoMap and
 * ViewModelKey, and binds MelyGraViewModelFactory as the ViewModelProvider.Factory.
 */
package mobile.ble.weather.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

import mobile.ble.weather.ui.alarm.AlarmViewModel;
import mobile.ble.weather.ui.alarm.add.AddAlarmViewModel;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.ui.common.ToolbarViewModel;
import mobile.ble.weather.ui.weather.ForecastViewModel;
import mobile.ble.weather.ui.weather.location.LocationViewModel;
import mobile.ble.weather.viewmodel.MelyGraViewModelFactory;

@Module
abstract class ViewModelModule {

    /**
     * Binds only the interface, so MelyGraViewModelFactory needs an injectable constructor or
     * another binding for this to compile.
     */
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(MelyGraViewModelFactory factory);

    /**
     * Each entry follows this pattern. A ViewModel without such a method has no entry in the map,
     * and two methods with the same key fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LocationViewModel.class)
    abstract ViewModel bindLocationViewModel(LocationViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AlarmViewModel.class)
    abstract ViewModel bindAlarmViewModel(AlarmViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(AddAlarmViewModel.class)
    abstract ViewModel bindAddAlarmViewModel(AddAlarmViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ForecastViewModel.class)
    abstract ViewModel bindForecastViewModel(ForecastViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(CurrentDeviceViewModel.class)
    abstract ViewModel bindCurrentDeviceViewModel(CurrentDeviceViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ToolbarViewModel.class)
    abstract ViewModel bindToolbarViewModel(ToolbarViewModel viewModel);

}
