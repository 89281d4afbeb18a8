package com.vallario.data.repositories.giftcard;

import com.vallario.data.api.services.GiftCardService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import nw.a_2;

import uv.c_2;

/**
 * Holds providers rather than instances, so no dependency is resolved until get() runs.
 */
public final class GiftCardDataSourceDefault_Factory implements c_2<GiftCardDataSourceDefault> {
  private final a_2<GiftCardService> giftCardServiceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public GiftCardDataSourceDefault_Factory(a_2<GiftCardService> giftCardServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.giftCardServiceProvider = giftCardServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GiftCardDataSourceDefault get() {
    // Every call asks each provider again and builds a new data source. No instance is cached
    // here.
    return newInstance(giftCardServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor.
   */
  public static GiftCardDataSourceDefault_Factory create(
      a_2<GiftCardService> giftCardServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new GiftCardDataSourceDefault_Factory(giftCardServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds from ready values and bypasses the providers. The argument order must match the
   * GiftCardDataSourceDefault constructor.
   */
  public static GiftCardDataSourceDefault newInstance(GiftCardService giftCardService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new GiftCardDataSourceDefault(giftCardService, networkStatus, fasciaConfigRepository, dispatcher);
  }
}
