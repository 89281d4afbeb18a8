package com.vallario.data.repositories.home;

import com.vallario.data.api.services.AmazonHomeContentService;
import com.vallario.data.api.services.HomeContentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import nw.a_2;

import uv.c_2;

/**
 * Five providers, each resolved on get(). Unlike the gift card factory, the dispatcher sits third
 * here, before network status.
 */
public final class HomeDataSourceDefault_Factory implements c_2<HomeDataSourceDefault> {
  private final a_2<HomeContentService> homeContentServiceProvider;

  private final a_2<AmazonHomeContentService> amazonHomeContentServiceProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public HomeDataSourceDefault_Factory(a_2<HomeContentService> homeContentServiceProvider,
      a_2<AmazonHomeContentService> amazonHomeContentServiceProvider,
      a_2<CoroutineDispatcher> dispatcherProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.homeContentServiceProvider = homeContentServiceProvider;
    this.amazonHomeContentServiceProvider = amazonHomeContentServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public HomeDataSourceDefault get() {
    // Provider order mirrors the HomeDataSourceDefault constructor: home service, Amazon service,
    // dispatcher, network status, fascia config. A new data source is built on every call.
    return newInstance(homeContentServiceProvider.get(), amazonHomeContentServiceProvider.get(), dispatcherProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor.
   */
  public static HomeDataSourceDefault_Factory create(
      a_2<HomeContentService> homeContentServiceProvider,
      a_2<AmazonHomeContentService> amazonHomeContentServiceProvider,
      a_2<CoroutineDispatcher> dispatcherProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new HomeDataSourceDefault_Factory(homeContentServiceProvider, amazonHomeContentServiceProvider, dispatcherProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  /**
   * Builds from values already at hand and skips the providers. The arguments go straight to the
   * constructor in the same order.
   */
  public static HomeDataSourceDefault newInstance(HomeContentService homeContentService,
      AmazonHomeContentService amazonHomeContentService, CoroutineDispatcher dispatcher,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository) {
    return new HomeDataSourceDefault(homeContentService, amazonHomeContentService, dispatcher, networkStatus, fasciaConfigRepository);
  }
}
