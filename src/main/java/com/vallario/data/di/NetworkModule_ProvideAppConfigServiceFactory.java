/*
 * Dagger factory for ConfigurationService. get() takes a Retrofit from its provider and passes it
 * to NetworkModule's provideAppConfigService. Nothing is cached, so each get() repeats the module
 * call.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.ConfigurationService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAppConfigServiceFactory implements Factory<ConfigurationService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAppConfigServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationService get() {
    return provideAppConfigService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAppConfigServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAppConfigServiceFactory(retrofitProvider);
  }

  public static ConfigurationService provideAppConfigService(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // service never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppConfigService(retrofit));
  }
}
