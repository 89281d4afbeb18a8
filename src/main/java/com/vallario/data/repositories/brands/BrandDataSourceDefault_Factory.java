/*
 * Builds BrandDataSourceDefault from a BrandsListService, a NetworkStatus, a
 * FasciaConfigRepository and a CoroutineDispatcher, each drawn from its own provider. create()
 * keeps the four providers, and get() resolves them in that order and hands them to newInstance,
 * which calls the constructor.
 */
package com.vallario.data.repositories.brands;

import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BrandDataSourceDefault_Factory implements Factory<BrandDataSourceDefault> {
  private final Provider<BrandsListService> brandsListServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  /**
   * The dispatcher is injected rather than fixed, so which CoroutineDispatcher the data source
   * receives is decided by the binding for that type; newInstance names it io.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public BrandDataSourceDefault_Factory(Provider<BrandsListService> brandsListServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.brandsListServiceProvider = brandsListServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BrandDataSourceDefault get() {
    // All four providers are resolved on each call, and the factory keeps none of the results.
    return newInstance(brandsListServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static BrandDataSourceDefault_Factory create(
      Provider<BrandsListService> brandsListServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new BrandDataSourceDefault_Factory(brandsListServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Callers holding all four objects can use this directly. The dispatcher goes last, matching the
   * constructor.
   */
  public static BrandDataSourceDefault newInstance(BrandsListService brandsListService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher io) {
    return new BrandDataSourceDefault(brandsListService, networkStatus, fasciaConfigRepository, io);
  }
}
