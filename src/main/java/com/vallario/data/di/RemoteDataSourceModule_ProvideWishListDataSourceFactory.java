/*
 * Supplies a WishListDataSource: get() resolves a wish-list service, a network status and a fascia
 * config repository from their providers and hands them to RemoteDataSourceModule.INSTANCE, which
 * builds the data source. The constructor and create() only store the providers, so no dependency
 * is touched until the first get().
 */
package com.vallario.data.di;

import com.vallario.data.api.services.WishListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideWishListDataSourceFactory implements Factory<WishListDataSource> {
  private final Provider<WishListService> serviceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideWishListDataSourceFactory(
      Provider<WishListService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public WishListDataSource get() {
    // Arguments are resolved left to right, service first. Unlike the try-on data source factory,
    // the service comes before the network status here, matching the parameter order of
    // provideWishListDataSource.
    return provideWishListDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListDataSourceFactory create(
      Provider<WishListService> serviceProvider, Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideWishListDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static WishListDataSource provideWishListDataSource(WishListService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    // Static, so it can be called with ready-made arguments. A null result from the module throws
    // NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideWishListDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
