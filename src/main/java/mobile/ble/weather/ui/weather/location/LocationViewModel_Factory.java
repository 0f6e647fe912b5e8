/*
 * Creates a LocationViewModel from a repository provider, then runs the members injector on it
 * before returning it. The constructor has already built the search and recent streams by the time
 * injection runs.
 */
package mobile.ble.weather.ui.weather.location;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import mobile.ble.weather.repository.YahooRepository;

/**
 * Builds LocationViewModel instances for the dependency graph.
 */
public final class LocationViewModel_Factory
  implements Factory<LocationViewModel>
{
  private final MembersInjector<LocationViewModel> locationViewModelMembersInjector;
  private final Provider<YahooRepository> yahooRepositoryProvider;

  public LocationViewModel_Factory(MembersInjector<LocationViewModel> locationViewModelMembersInjector, Provider<YahooRepository> yahooRepositoryProvider)
  {
    assert (locationViewModelMembersInjector != null);
    this.locationViewModelMembersInjector = locationViewModelMembersInjector;
    assert (yahooRepositoryProvider != null);
    this.yahooRepositoryProvider = yahooRepositoryProvider;
  }

  public LocationViewModel get()
  {
    // Nothing is cached. Each call gets a repository and builds a new view model, which is filled
    // in by the injector and then returned.
    return MembersInjectors.injectMembers(this.locationViewModelMembersInjector, new LocationViewModel(this.yahooRepositoryProvider.get()));
  }

  /**
   * Static entry point for the graph, equivalent to calling the constructor.
   */
  public static Factory<LocationViewModel> create(MembersInjector<LocationViewModel> locationViewModelMembersInjector, Provider<YahooRepository> yahooRepositoryProvider)
  {
    return new LocationViewModel_Factory(locationViewModelMembersInjector, yahooRepositoryProvider);
  }
}
