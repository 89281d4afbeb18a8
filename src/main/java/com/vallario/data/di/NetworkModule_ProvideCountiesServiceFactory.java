/*
 * Dagger factory that builds CountiesService from a Retrofit by delegating to NetworkModule. Each
 * get() fetches a Retrofit from the provider and repeats the module call, with no instance kept.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CountiesService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCountiesServiceFactory implements Factory<CountiesService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCountiesServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CountiesService get() {
    return provideCountiesService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCountiesServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCountiesServiceFactory(retrofitProvider);
  }

  // If the module returns null, NullPointerException is thrown here instead of a null being
  // injected.
  public static CountiesService provideCountiesService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCountiesService(retrofit));
  }
}
