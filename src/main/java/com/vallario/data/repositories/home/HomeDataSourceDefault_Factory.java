/*
 * Supplies HomeDataSourceDefault instances for Dagger from five providers: two content services, a
 * coroutine dispatcher, network status and the fascia config repository. create stores the
 * providers in a new factory, get resolves each one and hands the values to newInstance, and
 * newInstance calls the constructor directly. Because no instance is kept, every get call produces
 * a separate data source.
 */
package com.vallario.data.repositories.home;

import com.vallario.data.api.services.AmazonHomeContentService;
import com.vallario.data.api.services.HomeContentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeDataSourceDefault_Factory implements Factory<HomeDataSourceDefault> {
  private final Provider<HomeContentService> homeContentServiceProvider;

  private final Provider<AmazonHomeContentService> amazonHomeContentServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until get is called, so
   * building the factory does not touch the dependencies.
   */
  public HomeDataSourceDefault_Factory(Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.homeContentServiceProvider = homeContentServiceProvider;
    this.amazonHomeContentServiceProvider = amazonHomeContentServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public HomeDataSourceDefault get() {
    // Values are resolved in the constructor's parameter order, which differs from the gift card
    // factory: here the dispatcher comes third and network status fourth.
    return newInstance(homeContentServiceProvider.get(), amazonHomeContentServiceProvider.get(), dispatcherProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static HomeDataSourceDefault_Factory create(
      Provider<HomeContentService> homeContentServiceProvider,
      Provider<AmazonHomeContentService> amazonHomeContentServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new HomeDataSourceDefault_Factory(homeContentServiceProvider, amazonHomeContentServiceProvider, dispatcherProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  /**
   * Direct construction path used without providers. The argument order here must stay in step
   * with HomeDataSourceDefault's constructor and with get above.
   */
  public static HomeDataSourceDefault newInstance(HomeContentService homeContentService,
      AmazonHomeContentService amazonHomeContentService, CoroutineDispatcher dispatcher,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return new HomeDataSourceDefault(homeContentService, amazonHomeContentService, dispatcher, networkStatus, fasciaConfigRepository);
  }
}
