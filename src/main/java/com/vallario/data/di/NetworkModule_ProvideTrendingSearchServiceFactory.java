/*
 * Supplies a TrendingSearchService to Dagger by taking a Retrofit from the stored provider and
 * passing it to NetworkModule.INSTANCE.provideTrendingSearchService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.TrendingSearchService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTrendingSearchServiceFactory implements Factory<TrendingSearchService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTrendingSearchServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrendingSearchService get() {
    // The Retrofit is resolved only when get() runs, never in the constructor, and the resulting
    // service is not kept by this factory.
    return provideTrendingSearchService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideTrendingSearchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTrendingSearchServiceFactory(retrofitProvider);
  }

  public static TrendingSearchService provideTrendingSearchService(Retrofit retrofit) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTrendingSearchService(retrofit));
  }
}
