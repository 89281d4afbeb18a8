package com.vallario.data.di;

import com.vallario.data.api.services.WishListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.wishlist.WishListDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the WishListDataSource. Here the service is the first input, while the try-on factory
 * takes network status first.
 */
public final class RemoteDataSourceModule_ProvideWishListDataSourceFactory implements c_2<WishListDataSource> {
  private final a_2<WishListService> serviceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  /**
   * Storing the providers keeps construction free of work, and each dependency is fetched only
   * when get() runs.
   */
  public RemoteDataSourceModule_ProvideWishListDataSourceFactory(
      a_2<WishListService> serviceProvider, a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public WishListDataSource get() {
    // Arguments are evaluated left to right, so the service is requested first, then network
    // status, then fascia config.
    return provideWishListDataSource(serviceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideWishListDataSourceFactory create(
      a_2<WishListService> serviceProvider, a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideWishListDataSourceFactory(serviceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static WishListDataSource provideWishListDataSource(WishListService service,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return f_2.d(RemoteDataSourceModule.INSTANCE.provideWishListDataSource(service, networkStatus, fasciaConfigRepository));
  }
}
