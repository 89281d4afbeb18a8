/*
 * Supplies a TaggStarDataSource, despite the DataStore in the class and method names, from a
 * TaggStarService and a NetworkStatus. Each get() fetches both from their providers and hands them
 * to RemoteDataSourceModule.INSTANCE.provideTaggStarDataStore. No FasciaConfigRepository is
 * involved. No result is kept between calls.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.TaggStarService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.taggstar.TaggStarDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideTaggStarDataStoreFactory implements Factory<TaggStarDataSource> {
  private final Provider<TaggStarService> taggStarServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideTaggStarDataStoreFactory(
      Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.taggStarServiceProvider = taggStarServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public TaggStarDataSource get() {
    // The service is resolved before the network status, matching the module method's parameter
    // order.
    return provideTaggStarDataStore(taggStarServiceProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTaggStarDataStoreFactory create(
      Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideTaggStarDataStoreFactory(taggStarServiceProvider, networkStatusProvider);
  }

  public static TaggStarDataSource provideTaggStarDataStore(TaggStarService taggStarService,
      NetworkStatus networkStatus) {
    // checkNotNullFromProvides throws if the module yields null, so callers get a non-null source
    // or an exception.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideTaggStarDataStore(taggStarService, networkStatus));
  }
}
