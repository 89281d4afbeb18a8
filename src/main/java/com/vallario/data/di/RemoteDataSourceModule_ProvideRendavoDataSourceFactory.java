/*
 * Hands RemoteDataSourceModule.INSTANCE its three inputs only when get() runs. The constructor
 * just stores the providers, so creating the factory resolves nothing. get() and callers that
 * already hold the instances share the static provide method, which turns a null module result
 * into an exception.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.RendavoService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.rendavo.RendavoDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds RendavoDataSource from network status, fascia config and RendavoService.
 */
public final class RemoteDataSourceModule_ProvideRendavoDataSourceFactory implements Factory<RendavoDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<RendavoService> rendavoServiceProvider;

  public RemoteDataSourceModule_ProvideRendavoDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.rendavoServiceProvider = rendavoServiceProvider;
  }

  @Override
  public RendavoDataSource get() {
    // Providers are resolved left to right: network status, then fascia config, then the service.
    // Each call yields a new data source, and nothing is cached here.
    return provideRendavoDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), rendavoServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideRendavoDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<RendavoService> rendavoServiceProvider) {
    return new RemoteDataSourceModule_ProvideRendavoDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, rendavoServiceProvider);
  }

  public static RendavoDataSource provideRendavoDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, RendavoService rendavoService) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, which
    // stops a null before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRendavoDataSource(networkStatus, fasciaConfigRepository, rendavoService));
  }
}
