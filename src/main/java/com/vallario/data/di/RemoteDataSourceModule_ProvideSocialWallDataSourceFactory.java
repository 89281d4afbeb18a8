/*
 * Supplies a SocialWallDataSource built from a SocialWallService, a NetworkStatus and a
 * FasciaConfigRepository. Each get() resolves all three providers and passes the values, service
 * first, to RemoteDataSourceModule.INSTANCE.provideSocialWallDataSource. The constructor and
 * create() only capture the providers, so no service or repository is built until the first get().
 * The static provide method runs the same module call for callers that already hold the three
 * objects. It applies the same null check.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.SocialWallService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.socialwall.SocialWallDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideSocialWallDataSourceFactory implements Factory<SocialWallDataSource> {
  private final Provider<SocialWallService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideSocialWallDataSourceFactory(
      Provider<SocialWallService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public SocialWallDataSource get() {
    // Every call re-resolves all three providers and calls the module again; nothing is cached in
    // this factory.
    return provideSocialWallDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideSocialWallDataSourceFactory create(
      Provider<SocialWallService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideSocialWallDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static SocialWallDataSource provideSocialWallDataSource(SocialWallService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // A null from the module method raises a NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideSocialWallDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
