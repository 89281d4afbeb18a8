/*
 * Supplies a StockCheckerDataSource for the graph. On each get() it resolves a
 * StockCheckerService, a NetworkStatus and a FasciaConfigRepository, in that order, and forwards
 * them to RemoteDataSourceModule.INSTANCE.provideStockCheckerDataSource. The factory stores only
 * the three providers. Each request therefore goes back to them, and the module runs again for
 * every get(). A null result from the module is rejected with a NullPointerException before it
 * reaches the caller. The static provide method offers the same path without providers.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.StockCheckerService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.stockchecker.StockCheckerDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory implements Factory<StockCheckerDataSource> {
  private final Provider<StockCheckerService> stockCheckerServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory(
      Provider<StockCheckerService> stockCheckerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.stockCheckerServiceProvider = stockCheckerServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public StockCheckerDataSource get() {
    // Order matters only to the module's signature: service, network status, then fascia config.
    // Changing the signature means changing this call and the static method together.
    return provideStockCheckerDataSource(stockCheckerServiceProvider.get(), networkStatusProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory create(
      Provider<StockCheckerService> stockCheckerServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new RemoteDataSourceModule_ProvideStockCheckerDataSourceFactory(stockCheckerServiceProvider, networkStatusProvider, fasciaConfigRepositoryProvider);
  }

  public static StockCheckerDataSource provideStockCheckerDataSource(
      StockCheckerService stockCheckerService, NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository) {
    // checkNotNullFromProvides guards the module result, so a stock checker source from this path
    // is non-null or the call throws.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStockCheckerDataSource(stockCheckerService, networkStatus, fasciaConfigRepository));
  }
}
