/*
 * Supplies a PaymentServiceDataSource. It resolves a NetworkStatus, a FasciaConfigRepository and a
 * PaymentServices instance from providers on every get() and forwards them to
 * RemoteDataSourceModule.INSTANCE.providePaymentRemoteDataSource. Both create() and the
 * constructor only store the three providers. No dependency is touched until get() runs, so
 * building the factory does not force the payment service or config repository to exist yet. The
 * static provide method lets callers skip the providers when they already hold the three objects.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.PaymentServices;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.payment.PaymentServiceDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvidePaymentRemoteDataSourceFactory implements Factory<PaymentServiceDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<PaymentServices> serviceProvider;

  public RemoteDataSourceModule_ProvidePaymentRemoteDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentServices> serviceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PaymentServiceDataSource get() {
    // Each call fetches fresh values from all three providers. Two get() calls can therefore yield
    // different sources unless the providers themselves are scoped.
    return providePaymentRemoteDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), serviceProvider.get());
  }

  public static RemoteDataSourceModule_ProvidePaymentRemoteDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentServices> serviceProvider) {
    return new RemoteDataSourceModule_ProvidePaymentRemoteDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, serviceProvider);
  }

  public static PaymentServiceDataSource providePaymentRemoteDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, PaymentServices service) {
    // A null return from the module method becomes a NullPointerException here rather than a null
    // PaymentServiceDataSource.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.providePaymentRemoteDataSource(networkStatus, fasciaConfigRepository, service));
  }
}
