/*
 * Wires the app's object graph with Dagger: a root component holds one shared instance each of the
 * database, its DAOs, the executors, the HTTP stack, the repositories and the view-model factory,
 * and it hands out per-activity and per-fragment subcomponents. The root is created through its
 * Builder, which needs the Application, and its only injection entry point fills BleApp with an
 * activity injector. That injector looks up an activity's class in a map, builds a fresh
 * subcomponent seeded with that activity and injects it. The MainActivity subcomponent also
 * carries a fragment map for its seven fragments, and those fragment subcomponents read the
 * activity-level navigation controller and the shared view-model factory. All providers are wired
 * once in the initialize methods, in dependency order, and are only read afterwards.
 */
package mobile.ble.weather.di;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import mobile.ble.weather.AppExecutors;
import mobile.ble.weather.AppExecutors_Factory;
import mobile.ble.weather.BleApp;
import mobile.ble.weather.BleApp_MembersInjector;
import mobile.ble.weather.MainActivity;
import mobile.ble.weather.MainActivity_MembersInjector;
import mobile.ble.weather.api.YahooService;
import mobile.ble.weather.db.AlarmDao;
import mobile.ble.weather.db.BleDb;
import mobile.ble.weather.db.LeDeviceDao;
import mobile.ble.weather.db.LocationDao;
import mobile.ble.weather.db.WeatherDao;
import mobile.ble.weather.repository.AlarmRepository;
import mobile.ble.weather.repository.AlarmRepository_Factory;
import mobile.ble.weather.repository.LeDeviceRepository;
import mobile.ble.weather.repository.LeDeviceRepository_Factory;
import mobile.ble.weather.repository.YahooRepository;
import mobile.ble.weather.repository.YahooRepository_Factory;
import mobile.ble.weather.ui.alarm.AlarmFragment;
import mobile.ble.weather.ui.alarm.AlarmFragment_MembersInjector;
import mobile.ble.weather.ui.alarm.AlarmViewModel;
import mobile.ble.weather.ui.alarm.AlarmViewModel_Factory;
import mobile.ble.weather.ui.alarm.add.AddAlarmActivity;
import mobile.ble.weather.ui.alarm.add.AddAlarmActivity_MembersInjector;
import mobile.ble.weather.ui.alarm.add.AddAlarmViewModel;
import mobile.ble.weather.ui.alarm.add.AddAlarmViewModel_Factory;
import mobile.ble.weather.ui.clock.ClockFragment;
import mobile.ble.weather.ui.clock.ClockFragment_MembersInjector;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel;
import mobile.ble.weather.ui.common.CurrentDeviceViewModel_Factory;
import mobile.ble.weather.ui.common.NavigationController;
import mobile.ble.weather.ui.common.NavigationController_Factory;
import mobile.ble.weather.ui.common.ToolbarViewModel;
import mobile.ble.weather.ui.common.ToolbarViewModel_Factory;
import mobile.ble.weather.ui.history.HistoryFragment;
import mobile.ble.weather.ui.history.HistoryFragment_MembersInjector;
import mobile.ble.weather.ui.time.DeviceControlFragment;
import mobile.ble.weather.ui.time.DeviceControlFragment_MembersInjector;
import mobile.ble.weather.ui.time.devices.DeviceListFragment;
import mobile.ble.weather.ui.time.devices.DeviceListFragment_MembersInjector;
import mobile.ble.weather.ui.time.info.TimeFragment;
import mobile.ble.weather.ui.time.info.TimeFragment_MembersInjector;
import mobile.ble.weather.ui.weather.ForecastViewModel;
import mobile.ble.weather.ui.weather.ForecastViewModel_Factory;
import mobile.ble.weather.ui.weather.WeatherFragment;
import mobile.ble.weather.ui.weather.WeatherFragment_MembersInjector;
import mobile.ble.weather.ui.weather.location.AddLocationActivity;
import mobile.ble.weather.ui.weather.location.AddLocationActivity_MembersInjector;
import mobile.ble.weather.ui.weather.location.LocationViewModel;
import mobile.ble.weather.ui.weather.location.LocationViewModel_Factory;
import mobile.ble.weather.viewmodel.MelyGraViewModelFactory;
import mobile.ble.weather.viewmodel.MelyGraViewModelFactory_Factory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Root component: it owns the app-wide providers, and its non-static inner subcomponent classes
 * read those providers straight from the enclosing instance, so one root instance backs every
 * activity and fragment injected through it.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() builds a new AddAlarmViewModel; the repository it
   * receives is still the single shared one.
   */
  private Provider<AddAlarmViewModel> addAlarmViewModelProvider;

  private Provider<AlarmViewModel> alarmViewModelProvider;

  /**
   * Memoized; the same AlarmRepository instance goes to CurrentDeviceViewModel, AlarmViewModel and
   * AddAlarmViewModel.
   */
  private Provider<AlarmRepository> alarmRepositoryProvider;

  /**
   * Returns a new MainActivitySubcomponentBuilder on every get(), so each MainActivity instance is
   * injected through its own subcomponent.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>>
      mainActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      addLocationActivitySubcomponentBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>>
      addAlarmActivitySubcomponentBuilderProvider;

  /**
   * Maps each of the three injectable activity classes to the provider of its subcomponent
   * builder; an activity class that is not a key here cannot be injected by the dispatching
   * injector.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>>
      mapOfClassOfAndProviderOfFactoryOfProvider;

  /**
   * Unscoped; each get() wraps the same activity map in a new DispatchingAndroidInjector.
   */
  private Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  /**
   * Sets BleApp's activity injector; it is the only thing the root inject method does.
   */
  private MembersInjector<BleApp> bleAppMembersInjector;

  /**
   * Memoized end of the chain interceptor, then OkHttpClient, then YahooService, so one client and
   * one service serve the whole app.
   */
  private Provider<YahooService> provideYahooServiceProvider;

  private Provider<Interceptor> providesInterceptorProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<ToolbarViewModel> toolbarViewModelProvider;

  private Provider<CurrentDeviceViewModel> currentDeviceViewModelProvider;

  /**
   * Holds the Application passed to the Builder; the database provider reads it.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized, so the four DAO providers all draw from one database instance.
   */
  private Provider<BleDb> provideDbProvider;

  /**
   * Memoized, so the device, alarm and weather repositories share one AppExecutors.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  private Provider<LeDeviceRepository> leDeviceRepositoryProvider;

  private Provider<LeDeviceDao> provideLeDeviceDaoProvider;

  private Provider<AlarmDao> provideAlarmDaoProvider;

  private Provider<WeatherDao> provideWeatherDataDaoProvider;

  private Provider<LocationDao> provideLocationDaoProvider;

  private Provider<YahooRepository> yahooRepositoryProvider;

  private Provider<LocationViewModel> locationViewModelProvider;

  private Provider<ForecastViewModel> forecastViewModelProvider;

  /**
   * Class-to-provider map read by the view-model factory; the values stay providers, so a view
   * model is only built when the factory asks for its class.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Memoized, so one factory instance is handed to MainActivity, its fragments and both other
   * activities.
   */
  private Provider<MelyGraViewModelFactory> melyGraViewModelFactoryProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked that an Application
   * was set.
   */
  private DaggerAppComponent(Builder builder) {
    // Only evaluated when Java assertions are enabled; otherwise a null builder fails on the first
    // field read inside initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the root; call application(...) and then build() on the returned
   * builder.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Anonymous factory with no state; its only job is to hand out a fresh builder, and the
    // dispatching injector then seeds it with the activity and builds it.
    this.mainActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.addLocationActivitySubcomponentBuilderProvider =
        new dagger.internal.Factory<AndroidInjector.Factory<? extends Activity>>() {
          @Override
          public AndroidInjector.Factory<? extends Activity> get() {
            return new AddLocationActivitySubcomponentBuilder();
          }
        };
    this.addAlarmActivitySubcomponentBuilderProvider =
            new dagger.internal.Factory<AndroidInjector.Factory<? extends Activity>>() {
              @Override
              public AndroidInjector.Factory<? extends Activity> get() {
                return new AddAlarmActivitySubcomponentBuilder();
              }
            };
    // Expected size 3 matches the three put calls; the map is built from providers, so no
    // subcomponent exists until an activity is actually dispatched.
    this.mapOfClassOfAndProviderOfFactoryOfProvider =
        MapProviderFactory
            .<Class<? extends Activity>, AndroidInjector.Factory<? extends Activity>>builder(3)
            .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
            .put(AddLocationActivity.class, addLocationActivitySubcomponentBuilderProvider)
            .put(AddAlarmActivity.class, addAlarmActivitySubcomponentBuilderProvider)
            .build();

    // Depends only on the map built just above, so it must stay after it.
    this.dispatchingAndroidInjectorProvider =
        DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

    // Needs dispatchingAndroidInjectorProvider to be set already, which is why it follows it.
    this.bleAppMembersInjector = BleApp_MembersInjector.create(dispatchingAndroidInjectorProvider);

    // ToolbarViewModel gets a no-op members injector and no other dependency, so each get()
    // returns a fresh, unconnected instance.
    this.toolbarViewModelProvider =
        ToolbarViewModel_Factory.create(MembersInjectors.<ToolbarViewModel>noOp());

    // Has no inputs, so it can be created before the database and network chains that rely on it.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());

    // Reads builder.application, which Builder.build guarantees is non-null before this
    // constructor runs.
    this.applicationProvider = InstanceFactory.create(builder.application);

    // Uses the module instance from the builder, which build() fills with a default AppModule when
    // none was set.
    this.provideDbProvider =
        DoubleCheck.provider(AppModule_ProvideDbFactory.create(builder.appModule, applicationProvider));

    // Each DAO provider is memoized separately, but all of them call into the same memoized
    // database provider.
    this.provideLeDeviceDaoProvider =
        DoubleCheck.provider(
            AppModule_ProvideLeDeviceDaoFactory.create(builder.appModule, provideDbProvider));

    // Combines the shared executors with the device DAO; CurrentDeviceViewModel reads this
    // repository.
    this.leDeviceRepositoryProvider =
        DoubleCheck.provider(
            LeDeviceRepository_Factory.create(appExecutorsProvider, provideLeDeviceDaoProvider));

    // Same pattern as the device DAO: one AlarmDao taken from the shared database.
    this.provideAlarmDaoProvider =
        DoubleCheck.provider(AppModule_ProvideAlarmDaoFactory.create(builder.appModule, provideDbProvider));

    // Must be assigned before the three alarm-related view-model providers below, which all
    // capture it.
    this.alarmRepositoryProvider =
            DoubleCheck.provider(
                    AlarmRepository_Factory.create(appExecutorsProvider, provideAlarmDaoProvider));

    // Takes both the device and alarm repositories, so it has to come after both of them are
    // assigned.
    this.currentDeviceViewModelProvider =
        CurrentDeviceViewModel_Factory.create(
            MembersInjectors.<CurrentDeviceViewModel>noOp(),
            leDeviceRepositoryProvider,
            alarmRepositoryProvider);

    // New AlarmViewModel per get(), backed by the single AlarmRepository.
    this.alarmViewModelProvider =
            AlarmViewModel_Factory.create(
                    MembersInjectors.<AlarmViewModel>noOp(),
                    alarmRepositoryProvider);

    // Start of the network chain; the interceptor depends only on the module.
    this.providesInterceptorProvider =
        DoubleCheck.provider(AppModule_ProvidesInterceptorFactory.create(builder.appModule));

    // The client is built around the single memoized interceptor.
    this.providesOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvidesOkHttpClientFactory.create(builder.appModule, providesInterceptorProvider));

    // The Yahoo service is built from the single memoized client, so its HTTP settings come from
    // the interceptor and client above.
    this.provideYahooServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideYahooServiceFactory.create(
                builder.appModule, providesOkHttpClientProvider));

    // Weather and location DAOs come from the same database as the device and alarm DAOs.
    this.provideWeatherDataDaoProvider =
            DoubleCheck.provider(
                    AppModule_ProvideWeatherDataDaoFactory.create(builder.appModule, provideDbProvider));

    // Assigned before yahooRepositoryProvider, which takes it as its last argument.
    this.provideLocationDaoProvider =
            DoubleCheck.provider(
                    AppModule_ProvideLocationDaoFactory.create(builder.appModule, provideDbProvider));

    // Brings together the executors, the remote service and the two local DAOs; both the forecast
    // and location view models share this one repository.
    this.yahooRepositoryProvider =
            DoubleCheck.provider(
                    YahooRepository_Factory.create(appExecutorsProvider, provideYahooServiceProvider,
                            provideWeatherDataDaoProvider, provideLocationDaoProvider));

    // Unscoped; each request for ForecastViewModel builds a new instance over the shared
    // YahooRepository.
    this.forecastViewModelProvider =
            ForecastViewModel_Factory.create(
                    MembersInjectors.<ForecastViewModel>noOp(),
                    yahooRepositoryProvider);

    // Assigned here, after alarmRepositoryProvider, even though its field is declared first in the
    // class.
    this.addAlarmViewModelProvider =
            AddAlarmViewModel_Factory.create(
                    MembersInjectors.<AddAlarmViewModel>noOp(),
                    alarmRepositoryProvider);

    // Same repository as the forecast view model, so the two see the same data source.
    this.locationViewModelProvider =
            LocationViewModel_Factory.create(
                    MembersInjectors.<LocationViewModel>noOp(),
                    yahooRepositoryProvider);

    // The raw Provider casts let typed providers such as Provider<AlarmViewModel> sit in a map
    // whose values are Provider<ViewModel>; for example a request for AlarmViewModel.class finds
    // alarmViewModelProvider, and its get() returns a new AlarmViewModel built on the one
    // AlarmRepository.
    this.mapOfClassOfAndProviderOfViewModelProvider =
            MapProviderFactory.
                    <Class<? extends ViewModel>, ViewModel>builder(6)
                    .put(ToolbarViewModel.class, (Provider) toolbarViewModelProvider)
                    .put(CurrentDeviceViewModel.class, (Provider) currentDeviceViewModelProvider)
                    .put(AlarmViewModel.class, (Provider) alarmViewModelProvider)
                    .put(ForecastViewModel.class, (Provider) forecastViewModelProvider)
                    .put(AddAlarmViewModel.class, (Provider) addAlarmViewModelProvider)
                    .put(LocationViewModel.class, (Provider) locationViewModelProvider)
                    .build();

    // Must be the last step: it captures the finished six-entry view-model map, and every
    // subcomponent later reads this field.
    this.melyGraViewModelFactoryProvider = DoubleCheck.provider(MelyGraViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Fills BleApp's members; the other activities and fragments are reached through the injector
   * this sets, not through this component directly.
   */
  @Override
  public void inject(BleApp bleApp) {
    bleAppMembersInjector.injectMembers(bleApp);
  }

  /**
   * Collects the module and the Application before the root is created; application is required,
   * the module is optional.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // A missing module is replaced with a default AppModule instead of failing.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Without an Application the database provider would have no context, so build() refuses
      // with an IllegalStateException naming the missing type.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // A null argument is rejected at once by checkNotNull, so the null check in build() only
      // catches a setter that was never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Holds the MainActivity being injected; the dispatching injector sets it through seedInstance
   * and then calls build().
   */
  private final class MainActivitySubcomponentBuilder
      extends MainActivityModule_ContributeMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public MainActivityModule_ContributeMainActivity.MainActivitySubcomponent build() {
      // Refuses to build without a seeded activity, because the navigation controller is created
      // from that instance.
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    /**
     * Rejects null at once, the same way as the root builder's setter.
     */
    @Override
    public void seedInstance(MainActivity arg) {
      this.seedInstance = Preconditions.checkNotNull(arg);
    }
  }

  /**
   * Same seed-then-build contract as the MainActivity builder, for AddLocationActivity.
   */
  private final class AddLocationActivitySubcomponentBuilder
          extends LocationModule_ContributeAddLocationActivity.AddLocationActivitySubcomponent.Builder {
    private AddLocationActivity seedInstance;

    @Override
    public LocationModule_ContributeAddLocationActivity.AddLocationActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddLocationActivity.class.getCanonicalName() + " must be set");
      }
      return new AddLocationActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddLocationActivity arg) {
      this.seedInstance = Preconditions.checkNotNull(arg);
    }
  }

    /**
     * Same seed-then-build contract, for AddAlarmActivity.
     */
    private final class AddAlarmActivitySubcomponentBuilder
      extends AlarmModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent.Builder {
    private AddAlarmActivity seedInstance;

    @Override
    public AlarmModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddAlarmActivity.class.getCanonicalName() + " must be set");
      }
      return new AddAlarmActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddAlarmActivity arg) {
      this.seedInstance = Preconditions.checkNotNull(arg);
    }
  }

  /**
   * Per-MainActivity scope: it holds the fragment injector map, a navigation controller tied to
   * this activity and the shared view-model factory, and its fragment subcomponents are inner
   * classes that read these fields.
   */
  private final class MainActivitySubcomponentImpl
      implements MainActivityModule_ContributeMainActivity.MainActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeTimeFragment.TimeFragmentSubcomponent.Builder>
        timeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Builder>
            alarmFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeClockFragment.ClockFragmentSubcomponent.Builder>
            clockFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Builder>
            historyFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeWeatherFragment.WeatherFragmentSubcomponent.Builder>
            weatherFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeDeviceControlFragment.DeviceControlFragmentSubcomponent.Builder>
            deviceControlFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Builder>
            deviceListFragmentSubcomponentBuilderProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
        bindTimeFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
            bindAlarmFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
            bindClockFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
            bindHistoryFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
            bindWeatherFragmentInjectorFactoryProvider;

    private Provider<AndroidInjector.Factory<? extends Fragment>>
            bindDeviceControlFragmentInjectorFactoryProvider;

    private Provider< AndroidInjector.Factory<? extends Fragment>>bindDeviceListFragmentInjectorFactoryProvider;

    /**
     * Fragment counterpart of the root's activity map, limited to the seven fragment classes this
     * activity can inject.
     */
    private Provider<Map<Class<? extends Fragment>, Provider< AndroidInjector.Factory<? extends Fragment>>>>
            mapOfClassOfAndProviderOfFactoryOfProvider;

    /**
     * Set into MainActivity so that its fragments are dispatched to the subcomponents below.
     */
    private Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    /**
     * Wraps the seeded MainActivity so that other providers can take it as a dependency.
     */
    private Provider<MainActivity> seedInstanceProvider;

    /**
     * Not memoized here, so nothing in this subcomponent caches the NavigationController between
     * gets.
     */
    private Provider<NavigationController> navigationControllerProvider;

    /**
     * Reuses the root's memoized MelyGraViewModelFactory, cast to the ViewModelProvider.Factory
     * type the injected classes ask for.
     */
    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Private: only MainActivitySubcomponentBuilder.build creates it, after the seed check.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Each get() returns a new TimeFragmentSubcomponentBuilder, so every TimeFragment instance
      // gets its own subcomponent.
      this.timeFragmentSubcomponentBuilderProvider =
          new dagger.internal.Factory<FragmentBuildersModule_ContributeTimeFragment.TimeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTimeFragment.TimeFragmentSubcomponent.Builder
                get() {
              return new TimeFragmentSubcomponentBuilder();
            }
          };

      // Raw cast: the builder type is also an AndroidInjector.Factory, but a Provider of it is
      // not, by generics, a Provider of Factory<? extends Fragment>; the cast points the alias at
      // the same object.
      this.bindTimeFragmentInjectorFactoryProvider =
              (Provider) timeFragmentSubcomponentBuilderProvider;

      this.alarmFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Builder>() {
                @Override
                public FragmentBuildersModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Builder
                get() {
                  return new AlarmFragmentSubcomponentBuilder();
                }
              };

      this.bindAlarmFragmentInjectorFactoryProvider =
              (Provider) alarmFragmentSubcomponentBuilderProvider;

      this.clockFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeClockFragment.ClockFragmentSubcomponent.Builder>() {
                @Override
                public FragmentBuildersModule_ContributeClockFragment.ClockFragmentSubcomponent.Builder
                get() {
                  return new ClockFragmentSubcomponentBuilder();
                }
              };

      this.bindClockFragmentInjectorFactoryProvider =
              (Provider) clockFragmentSubcomponentBuilderProvider;

      this.weatherFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeWeatherFragment.WeatherFragmentSubcomponent.Builder>() {
                @Override
                public FragmentBuildersModule_ContributeWeatherFragment.WeatherFragmentSubcomponent.Builder
                get() {
                  return new WeatherFragmentSubcomponentBuilder();
                }
              };

      this.bindWeatherFragmentInjectorFactoryProvider =
              (Provider) weatherFragmentSubcomponentBuilderProvider;

      this.historyFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Builder>() {
                @Override
                public FragmentBuildersModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Builder
                get() {
                  return new HistoryFragmentSubcomponentBuilder();
                }
              };

      this.bindHistoryFragmentInjectorFactoryProvider =
              (Provider) historyFragmentSubcomponentBuilderProvider;

      this.deviceControlFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeDeviceControlFragment.DeviceControlFragmentSubcomponent.Builder>() {
                @Override
                public FragmentBuildersModule_ContributeDeviceControlFragment.DeviceControlFragmentSubcomponent.Builder
                get() {
                  return new DeviceControlFragmentSubcomponentBuilder();
                }
              };

      this.bindDeviceControlFragmentInjectorFactoryProvider =
              (Provider) deviceControlFragmentSubcomponentBuilderProvider;

      this.deviceListFragmentSubcomponentBuilderProvider =
              new dagger.internal.Factory<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Builder>() {
                @Override
                public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Builder
                get() {
                  return new DeviceListFragmentSubcomponentBuilder();
                }
              };

      this.bindDeviceListFragmentInjectorFactoryProvider =
              (Provider) deviceListFragmentSubcomponentBuilderProvider;

      // For example, injecting a WeatherFragment finds WeatherFragment.class here, calls get() for
      // a new WeatherFragmentSubcomponentBuilder, seeds it with the fragment, builds
      // WeatherFragmentSubcomponentImpl and injects the view-model factory and navigation
      // controller.
      this.mapOfClassOfAndProviderOfFactoryOfProvider =
          MapProviderFactory
              .<Class<? extends Fragment>, AndroidInjector.Factory<? extends Fragment>>builder(7)
              .put(TimeFragment.class, bindTimeFragmentInjectorFactoryProvider)
              .put(AlarmFragment.class, bindAlarmFragmentInjectorFactoryProvider)
              .put(ClockFragment.class, bindClockFragmentInjectorFactoryProvider)
              .put(WeatherFragment.class, bindWeatherFragmentInjectorFactoryProvider)
              .put(HistoryFragment.class, bindHistoryFragmentInjectorFactoryProvider)
              .put(DeviceControlFragment.class, bindDeviceControlFragmentInjectorFactoryProvider)
              .put(DeviceListFragment.class, bindDeviceListFragmentInjectorFactoryProvider)
              .build();

      // Needs the fragment map from the previous step.
      this.dispatchingAndroidInjectorProvider =
          DispatchingAndroidInjector_Factory.create(mapOfClassOfAndProviderOfFactoryOfProvider);

      // Reads builder.seedInstance, which build() has already checked is non-null.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      // The controller is built from this activity instance, so fragments injected through this
      // subcomponent navigate within the activity that hosts them.
      this.navigationControllerProvider =
              NavigationController_Factory.create(seedInstanceProvider);

      // Reads the enclosing root's field, which the root's initialize has already set by the time
      // any activity is dispatched.
      this.bindViewModelFactoryProvider = (Provider) melyGraViewModelFactoryProvider;

      // Takes the fragment injector, the navigation controller and the view-model factory, so all
      // three must be assigned above.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              dispatchingAndroidInjectorProvider,
              navigationControllerProvider,
              bindViewModelFactoryProvider);
    }

    /**
     * Called by the dispatching activity injector once this subcomponent has been built for the
     * given activity.
     */
    @Override
    public void inject(MainActivity arg) {
      mainActivityMembersInjector.injectMembers(arg);
    }

    /**
     * Follows the same contract as the activity builders: seedInstance must run before build().
     */
    private final class DeviceListFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Builder {
      private DeviceListFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(DeviceListFragment.class.getCanonicalName() + " must be set");
        }
        return new DeviceListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DeviceListFragment arg) {
        this.seedInstance = Preconditions.checkNotNull(arg);
      }
    }

    /**
     * Inner class of the MainActivity subcomponent, so it reuses that activity's providers and has
     * no state of its own beyond the members injector.
     */
    private final class DeviceListFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent {
      private MembersInjector<DeviceListFragment> deviceListFragmentMembersInjector;

      private DeviceListFragmentSubcomponentImpl(DeviceListFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * The builder's seed is not needed here; both dependencies come from the enclosing activity
       * subcomponent.
       */
      private void initialize(final DeviceListFragmentSubcomponentBuilder builder) {
        this.deviceListFragmentMembersInjector =
                DeviceListFragment_MembersInjector.create(
                        bindViewModelFactoryProvider,
                        navigationControllerProvider);
      }

      @Override
      public void inject(DeviceListFragment arg) {
        deviceListFragmentMembersInjector.injectMembers(arg);
      }
    }

    /**
     * Same seed-then-build contract, for DeviceControlFragment.
     */
    private final class DeviceControlFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeDeviceControlFragment.DeviceControlFragmentSubcomponent.Builder {
      private DeviceControlFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeDeviceControlFragment.DeviceControlFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(DeviceControlFragment.class.getCanonicalName() + " must be set");
        }
        return new DeviceControlFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DeviceControlFragment arg) {
        this.seedInstance = Preconditions.checkNotNull(arg);
      }
    }

    /**
     * Injects the shared view-model factory and the activity's navigation controller, like the
     * device list fragment.
     */
    private final class DeviceControlFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeDeviceControlFragment.DeviceControlFragmentSubcomponent {
      private MembersInjector<DeviceControlFragment> deviceControlFragmentMembersInjector;

      private DeviceControlFragmentSubcomponentImpl(DeviceControlFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final DeviceControlFragmentSubcomponentBuilder builder) {
        this.deviceControlFragmentMembersInjector =
                DeviceControlFragment_MembersInjector.create(
                        bindViewModelFactoryProvider,
                        navigationControllerProvider);
      }

      @Override
      public void inject(DeviceControlFragment arg) {
        deviceControlFragmentMembersInjector.injectMembers(arg);
      }
    }

    /**
     * Same seed-then-build contract, for HistoryFragment.
     */
    private final class HistoryFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeHistoryFragment.HistoryFragmentSubcomponent.Builder {
      private HistoryFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeHistoryFragment.HistoryFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
        }
        return new HistoryFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HistoryFragment arg) {
        this.seedInstance = Preconditions.checkNotNull(arg);
      }
    }

    /**
     * Injects the same two activity-level providers into HistoryFragment.
     */
    private final class HistoryFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeHistoryFragment.HistoryFragmentSubcomponent {
      private MembersInjector<HistoryFragment> historyFragmentMembersInjector;

      private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final HistoryFragmentSubcomponentBuilder builder) {
        this.historyFragmentMembersInjector =
                HistoryFragment_MembersInjector.create(
                        bindViewModelFactoryProvider,
                        navigationControllerProvider);
      }

      @Override
      public void inject(HistoryFragment arg) {
        historyFragmentMembersInjector.injectMembers(arg);
      }
    }

    /**
     * Same seed-then-build contract, for ClockFragment.
     */
    private final class ClockFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeClockFragment.ClockFragmentSubcomponent.Builder {
      private ClockFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeClockFragment.ClockFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(ClockFragment.class.getCanonicalName() + " must be set");
        }
        return new ClockFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ClockFragment arg) {
        this.seedInstance = Preconditions.checkNotNull(arg);
      }
    }

    private final class ClockFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeClockFragment.ClockFragmentSubcomponent {
      private MembersInjector<ClockFragment> clockFragmentMembersInjector;

      private ClockFragmentSubcomponentImpl(ClockFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      /**
       * Unlike the other six fragments, ClockFragment receives only the view-model factory and no
       * navigation controller.
       */
      private void initialize(final ClockFragmentSubcomponentBuilder builder) {
        this.clockFragmentMembersInjector =
                ClockFragment_MembersInjector.create(
                        bindViewModelFactoryProvider);
      }

      @Override
      public void inject(ClockFragment arg) {
        clockFragmentMembersInjector.injectMembers(arg);
      }
    }

    /**
     * Same seed-then-build contract, for AlarmFragment.
     */
    private final class AlarmFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeAlarmFragment.AlarmFragmentSubcomponent.Builder {
      private AlarmFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeAlarmFragment.AlarmFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(AlarmFragment.class.getCanonicalName() + " must be set");
        }
        return new AlarmFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AlarmFragment arg) {
        this.seedInstance = Preconditions.checkNotNull(arg);
      }
    }

    /**
     * Injects the same two activity-level providers into AlarmFragment.
     */
    private final class AlarmFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeAlarmFragment.AlarmFragmentSubcomponent {
      private MembersInjector<AlarmFragment> alarmFragmentMembersInjector;

      private AlarmFragmentSubcomponentImpl(AlarmFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final AlarmFragmentSubcomponentBuilder builder) {
        this.alarmFragmentMembersInjector =
                AlarmFragment_MembersInjector.create(
                        bindViewModelFactoryProvider,
                        navigationControllerProvider);
      }

      @Override
      public void inject(AlarmFragment arg) {
        alarmFragmentMembersInjector.injectMembers(arg);
      }
    }

    /**
     * Same seed-then-build contract, for WeatherFragment.
     */
    private final class WeatherFragmentSubcomponentBuilder
            extends FragmentBuildersModule_ContributeWeatherFragment.WeatherFragmentSubcomponent.Builder {
      private WeatherFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeWeatherFragment.WeatherFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(WeatherFragment.class.getCanonicalName() + " must be set");
        }
        return new WeatherFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WeatherFragment arg) {
        this.seedInstance = Preconditions.checkNotNull(arg);
      }
    }

    /**
     * Injects the same two activity-level providers into WeatherFragment.
     */
    private final class WeatherFragmentSubcomponentImpl
            implements FragmentBuildersModule_ContributeWeatherFragment.WeatherFragmentSubcomponent {
      private MembersInjector<WeatherFragment> weatherFragmentMembersInjector;

      private WeatherFragmentSubcomponentImpl(WeatherFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final WeatherFragmentSubcomponentBuilder builder) {
        this.weatherFragmentMembersInjector =
                WeatherFragment_MembersInjector.create(
                        bindViewModelFactoryProvider,
                        navigationControllerProvider);
      }

      @Override
      public void inject(WeatherFragment arg) {
        weatherFragmentMembersInjector.injectMembers(arg);
      }
    }

    /**
     * Same seed-then-build contract, for TimeFragment.
     */
    private final class TimeFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeTimeFragment.TimeFragmentSubcomponent.Builder {
      private TimeFragment seedInstance;

      @Override
      public FragmentBuildersModule_ContributeTimeFragment.TimeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(TimeFragment.class.getCanonicalName() + " must be set");
        }
        return new TimeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimeFragment arg) {
        this.seedInstance = Preconditions.checkNotNull(arg);
      }
    }

    /**
     * Injects the same two activity-level providers into TimeFragment.
     */
    private final class TimeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTimeFragment.TimeFragmentSubcomponent {
      private MembersInjector<TimeFragment> timeFragmentMembersInjector;

      private TimeFragmentSubcomponentImpl(TimeFragmentSubcomponentBuilder builder) {
        assert builder != null;
        initialize(builder);
      }

      private void initialize(final TimeFragmentSubcomponentBuilder builder) {
        this.timeFragmentMembersInjector =
            TimeFragment_MembersInjector.create(
                    bindViewModelFactoryProvider,
                    navigationControllerProvider);
      }

      @Override
      public void inject(TimeFragment arg) {
        timeFragmentMembersInjector.injectMembers(arg);
      }
    }
  }

  /**
   * Lighter activity scope: AddLocationActivity receives only the shared view-model factory, with
   * no fragment map and no navigation controller.
   */
  private final class AddLocationActivitySubcomponentImpl
          implements LocationModule_ContributeAddLocationActivity.AddLocationActivitySubcomponent {
    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private MembersInjector<AddLocationActivity> addLocationActivityMembersInjector;

    private AddLocationActivitySubcomponentImpl(AddLocationActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddLocationActivitySubcomponentBuilder builder) {
      // Must be assigned before the members injector on the next line, which captures it.
      this.bindViewModelFactoryProvider = (Provider) melyGraViewModelFactoryProvider;
      this.addLocationActivityMembersInjector =
              AddLocationActivity_MembersInjector.create(
                      bindViewModelFactoryProvider);
    }

    @Override
    public void inject(AddLocationActivity arg) {
      addLocationActivityMembersInjector.injectMembers(arg);
    }
  }

  /**
   * Same shape as the AddLocationActivity subcomponent: only the shared view-model factory is
   * injected.
   */
  private final class AddAlarmActivitySubcomponentImpl
          implements AlarmModule_ContributeAddAlarmActivity.AddAlarmActivitySubcomponent {
    private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

    private MembersInjector<AddAlarmActivity> addAlarmActivityMembersInjector;

    private AddAlarmActivitySubcomponentImpl(AddAlarmActivitySubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddAlarmActivitySubcomponentBuilder builder) {
      // Points at the root's single factory, so AddAlarmViewModel is created by the same factory
      // that MainActivity's fragments use.
      this.bindViewModelFactoryProvider = (Provider) melyGraViewModelFactoryProvider;
      this.addAlarmActivityMembersInjector =
              AddAlarmActivity_MembersInjector.create(
                      bindViewModelFactoryProvider);
    }

    @Override
    public void inject(AddAlarmActivity arg) {
      addAlarmActivityMembersInjector.injectMembers(arg);
    }
  }
}
