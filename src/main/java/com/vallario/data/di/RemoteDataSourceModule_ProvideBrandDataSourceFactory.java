/*
 * Supplies a BrandDataSource by passing a BrandsListService, a NetworkStatus and a
 * FasciaConfigRepository to RemoteDataSourceModule.INSTANCE. The providers stay unread until get()
 * is called. get() then hands one value from each to the static provideBrandDataSource, which is
 * also callable directly and refuses a null result from the module.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideBrandDataSourceFactory implements Factory<BrandDataSource> {
  private final Provider<BrandsListService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideBrandDataSourceFactory(
      Provider<BrandsListService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public BrandDataSource get() {
    // Each invocation reads every provider once, in argument order, and asks the module again;
    // nothing here is cached between calls.
    return provideBrandDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideBrandDataSourceFactory create(
      Provider<BrandsListService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideBrandDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static BrandDataSource provideBrandDataSource(BrandsListService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideBrandDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
