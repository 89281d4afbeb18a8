/*
 * Dagger factory that builds ProductDataSourceDefault from providers for network status, the
 * product service API, the fascia configuration repository and a coroutine dispatcher. get()
 * resolves all four at call time and forwards them to newInstance, which constructs a fresh data
 * source on every call. create() only captures the providers.
 */
package com.vallario.data.repositories.product;

import com.vallario.data.api.services.ProductService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProductDataSourceDefault_Factory implements Factory<ProductDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public ProductDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<ProductService> productServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.productServiceProvider = productServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProductDataSourceDefault get() {
    // The argument order here is service then fascia repository, the reverse of
    // PaymentServiceDataSourceDefault_Factory; it must follow this class's own constructor, not
    // the other factory's.
    return newInstance(networkStatusProvider.get(), productServiceProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static ProductDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider, Provider<ProductService> productServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ProductDataSourceDefault_Factory(networkStatusProvider, productServiceProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Creates a new data source on every call; sharing a single instance has to come from component
   * scoping, not from this method.
   */
  public static ProductDataSourceDefault newInstance(NetworkStatus networkStatus,
      ProductService productService, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new ProductDataSourceDefault(networkStatus, productService, fasciaConfigRepository, dispatcher);
  }
}
