/*
 * Supplies a GiftCardDataSource by passing a NetworkStatus, a FasciaConfigRepository and a
 * GiftCardService to RemoteDataSourceModule.INSTANCE. The constructor only keeps the providers.
 * get() resolves them in that order and routes the instances through the static provide method,
 * which callers can also use directly with ready instances.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.GiftCardService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.giftcard.GiftCardDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideGiftCardDataSourceFactory implements Factory<GiftCardDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<GiftCardService> giftCardServiceProvider;

  public RemoteDataSourceModule_ProvideGiftCardDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<GiftCardService> giftCardServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.giftCardServiceProvider = giftCardServiceProvider;
  }

  @Override
  public GiftCardDataSource get() {
    // Java evaluates arguments left to right, so the network status provider runs first, then the
    // fascia config repository, then the gift card service. A fresh data source is made on every
    // call.
    return provideGiftCardDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), giftCardServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideGiftCardDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<GiftCardService> giftCardServiceProvider) {
    return new RemoteDataSourceModule_ProvideGiftCardDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, giftCardServiceProvider);
  }

  public static GiftCardDataSource provideGiftCardDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, GiftCardService giftCardService) {
    // Throws a NullPointerException if the module returns null, so a missing data source fails at
    // injection time instead of on later use.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideGiftCardDataSource(networkStatus, fasciaConfigRepository, giftCardService));
  }
}
