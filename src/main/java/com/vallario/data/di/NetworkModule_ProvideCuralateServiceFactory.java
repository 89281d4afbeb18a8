/*
 * Dagger factory that gets a Retrofit from its provider and has NetworkModule build the bound
 * service interface from it. get() repeats this on every call with nothing cached, and a null
 * result throws NullPointerException.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CuralateService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCuralateServiceFactory implements Factory<CuralateService> {
  // The plain Retrofit type does not show which Retrofit binding feeds it; that comes from how the
  // factory is wired.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCuralateServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CuralateService get() {
    return provideCuralateService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCuralateServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCuralateServiceFactory(retrofitProvider);
  }

  public static CuralateService provideCuralateService(Retrofit retrofit) {
    // Built by NetworkModule, then passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCuralateService(retrofit));
  }
}
