/*
 * Dagger factory that binds CountriesService through NetworkModule's billing-countries method,
 * with get() fetching a Retrofit from the provider and delegating. The bound type is the general
 * CountriesService, and the billing meaning appears only in the factory and module method names.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CountriesService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideBillingCountriesServiceFactory implements Factory<CountriesService> {
  // Asked once per get(); the factory keeps no Retrofit or service of its own.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBillingCountriesServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CountriesService get() {
    return provideBillingCountriesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBillingCountriesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBillingCountriesServiceFactory(retrofitProvider);
  }

  public static CountriesService provideBillingCountriesService(Retrofit retrofit) {
    // Built by NetworkModule, then passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBillingCountriesService(retrofit));
  }
}
