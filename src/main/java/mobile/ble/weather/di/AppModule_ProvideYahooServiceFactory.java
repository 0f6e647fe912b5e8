/*
 * Dagger factory for YahooService: create and the constructor store the module and the client
 * provider, get builds a service each time it is called, and the static proxy serves callers that
 * already hold a module and a client.
 */
package mobile.ble.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobile.ble.weather.api.YahooService;

import okhttp3.OkHttpClient;

/**
 * Supplies YahooService by calling AppModule.provideYahooService with the OkHttpClient from
 * clientProvider.
 */
public final class AppModule_ProvideYahooServiceFactory implements Factory<YahooService> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideYahooServiceFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    // These checks run only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public YahooService get() {
    // A client is requested again on each call; a null service throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideYahooService(clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, typed as a Factory for Dagger's wiring.
   */
  public static Factory<YahooService> create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideYahooServiceFactory(module, clientProvider);
  }

  /** Proxies {@link AppModule#provideYahooService(OkHttpClient)}. */
  public static YahooService proxyProvideYahooService(AppModule instance, OkHttpClient client) {
    // Calls the module directly and skips the null check.
    return instance.provideYahooService(client);
  }
}
