/*
 * Builds GiftCardDataSourceDefault instances for Dagger from four providers: the gift card
 * service, network status, the fascia config repository and a coroutine dispatcher. The static
 * create method wraps the providers in a factory. get asks each provider for a value at call time,
 * and newInstance passes those four values to the constructor in the same order. Nothing is cached
 * here, so each get call yields a new data source.
 */
package com.vallario.data.repositories.giftcard;

import com.vallario.data.api.services.GiftCardService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GiftCardDataSourceDefault_Factory implements Factory<GiftCardDataSourceDefault> {
  private final Provider<GiftCardService> giftCardServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GiftCardDataSourceDefault_Factory(Provider<GiftCardService> giftCardServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.giftCardServiceProvider = giftCardServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GiftCardDataSourceDefault get() {
    // Every provider is resolved on each call, so whatever scoping those providers have decides
    // whether dependencies are shared between instances.
    return newInstance(giftCardServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GiftCardDataSourceDefault_Factory create(
      Provider<GiftCardService> giftCardServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GiftCardDataSourceDefault_Factory(giftCardServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the data source from ready values without providers. The argument order must match the
   * constructor.
   */
  public static GiftCardDataSourceDefault newInstance(GiftCardService giftCardService,
      NetworkStatus networkStatus, FasciaConfigRepository fasciaConfigRepository,
      CoroutineDispatcher dispatcher) {
    return new GiftCardDataSourceDefault(giftCardService, networkStatus, fasciaConfigRepository, dispatcher);
  }
}
