/*
 * Dagger factory that returns the okhttp3 Interceptor from AppModule.providesInterceptor, which
 * needs no other dependencies.
 */
package mobile.ble.weather.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class AppModule_ProvidesInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;

  public AppModule_ProvidesInterceptorFactory(AppModule module) {
    // This check runs only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Calls the module anew on each get; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providesInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(AppModule module) {
    return new AppModule_ProvidesInterceptorFactory(module);
  }

  /** Proxies {@link AppModule#providesInterceptor()}. */
  public static Interceptor proxyProvidesInterceptor(AppModule instance) {
    // Calls the module directly, without get's null check.
    return instance.providesInterceptor();
  }
}
