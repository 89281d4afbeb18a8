/*
 * Dagger factory that builds BrandsListService from a Retrofit by delegating to NetworkModule.
 * Each get() fetches a Retrofit from the provider and calls the module again, and nothing is
 * cached here.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.BrandsListService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideBrandsListServiceFactory implements Factory<BrandsListService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBrandsListServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BrandsListService get() {
    return provideBrandsListService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBrandsListServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBrandsListServiceFactory(retrofitProvider);
  }

  // A null from the module throws NullPointerException instead of being returned.
  public static BrandsListService provideBrandsListService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBrandsListService(retrofit));
  }
}
