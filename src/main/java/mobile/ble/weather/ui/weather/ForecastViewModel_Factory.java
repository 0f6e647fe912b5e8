/*
 * Builds ForecastViewModel instances for injection. get takes a repository from its provider,
 * constructs a new view model with it, then runs the members injector over the result. create is
 * the static way to obtain the factory from its two inputs.
 */
package mobile.ble.weather.ui.weather;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import mobile.ble.weather.repository.YahooRepository;

public final class ForecastViewModel_Factory
  implements Factory<ForecastViewModel>
{
  private final MembersInjector<ForecastViewModel> forecastViewModelMembersInjector;
  private final Provider<YahooRepository> yahooRepositoryProvider;

  public ForecastViewModel_Factory(MembersInjector<ForecastViewModel> forecastViewModelMembersInjector, Provider<YahooRepository> yahooRepositoryProvider)
  {
    assert (forecastViewModelMembersInjector != null);
    this.forecastViewModelMembersInjector = forecastViewModelMembersInjector;
    assert (yahooRepositoryProvider != null);
    this.yahooRepositoryProvider = yahooRepositoryProvider;
  }

  /**
   * Every call constructs a new view model; nothing here caches it, so any reuse depends on
   * whatever stores the result.
   */
  public ForecastViewModel get()
  {
    return MembersInjectors.injectMembers(this.forecastViewModelMembersInjector, new ForecastViewModel(this.yahooRepositoryProvider.get()));
  }

  public static Factory<ForecastViewModel> create(MembersInjector<ForecastViewModel> forecastViewModelMembersInjector, Provider<YahooRepository> yahooRepositoryProvider)
  {
    return new ForecastViewModel_Factory(forecastViewModelMembersInjector, yahooRepositoryProvider);
  }
}
