package mobile.ble.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Supplies OkHttpClient by calling AppModule.providesOkHttpClient with the Interceptor from
 * interceptorProvider.
 */
public final class AppModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  private final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvidesOkHttpClientFactory(
      AppModule module, Provider<Interceptor> interceptorProvider) {
    // Asserts run only when assertions are enabled, so a null argument may surface later, at the
    // first get().
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  /**
   * Nothing is cached. Every call builds a new client through the module, and a null result
   * throws a NullPointerException.
   */
  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.providesOkHttpClient(interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      AppModule module, Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvidesOkHttpClientFactory(module, interceptorProvider);
  }

  /** Proxies {@link AppModule#providesOkHttpClient(Interceptor)}. */
  public static OkHttpClient proxyProvidesOkHttpClient(AppModule instance, Interceptor interceptor) {
    // Unlike get(), this performs no null check.
    return instance.providesOkHttpClient(interceptor);
  }
}
