package mobile.ble.weather;

import dagger.internal.Factory;

/**
 * Every get() builds a new AppExecutors. The single shared instance comes from the DoubleCheck
 * that wraps this factory in the component.
 */
public enum AppExecutors_Factory implements Factory<AppExecutors> {
  INSTANCE;

  @Override
  public AppExecutors get() {
    return new AppExecutors();
  }

  public static Factory<AppExecutors> create() {
    return INSTANCE;
  }

  /** Proxies {@link AppExecutors#AppExecutors()}. */
  public static AppExecutors newAppExecutors() {
    return new AppExecutors();
  }
}
