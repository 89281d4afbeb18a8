/*
 * Supplies a PaymentDataSource to Dagger's object graph. It pulls a NetworkStatus, a
 * FasciaConfigRepository and a PaymentService from three providers and passes them to
 * RemoteDataSourceModule.INSTANCE.providePaymentDataSource. Each get() call repeats the three
 * provider lookups and the module call, so the factory holds no instance of its own, and any reuse
 * depends on the providers and the scope around them. A null from the module fails the call
 * instead of entering the graph.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.PaymentService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.payment.PaymentDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvidePaymentDataSourceFactory implements Factory<PaymentDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<PaymentService> paymentServiceProvider;

  public RemoteDataSourceModule_ProvidePaymentDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentService> paymentServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.paymentServiceProvider = paymentServiceProvider;
  }

  @Override
  public PaymentDataSource get() {
    // Values are fetched in the module method's parameter order: network status, fascia config,
    // then service. Reordering these arguments would not compile, because the three types differ.
    return providePaymentDataSource(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), paymentServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvidePaymentDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentService> paymentServiceProvider) {
    return new RemoteDataSourceModule_ProvidePaymentDataSourceFactory(networkStatusProvider, fasciaConfigRepositoryProvider, paymentServiceProvider);
  }

  public static PaymentDataSource providePaymentDataSource(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, PaymentService paymentService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // static path either returns a non-null source or throws.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.providePaymentDataSource(networkStatus, fasciaConfigRepository, paymentService));
  }
}
