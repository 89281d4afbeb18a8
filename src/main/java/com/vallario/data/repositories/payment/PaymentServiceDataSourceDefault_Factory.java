/*
 * Dagger factory that builds PaymentServiceDataSourceDefault from four injected providers: network
 * status, the fascia configuration repository, the payment services API and a coroutine
 * dispatcher. get() resolves every provider at call time and passes the values to newInstance,
 * which calls the constructor. create() only stores the providers, so resolution waits until
 * get().
 */
package com.vallario.data.repositories.payment;

import com.vallario.data.api.services.PaymentServices;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentServiceDataSourceDefault_Factory implements Factory<PaymentServiceDataSourceDefault> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<PaymentServices> paymentServicesProvider;

  /**
   * The dispatcher is only passed on to the data source; the factory itself does no thread
   * switching with it.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public PaymentServiceDataSourceDefault_Factory(Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentServices> paymentServicesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.paymentServicesProvider = paymentServicesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PaymentServiceDataSourceDefault get() {
    // Providers are read left to right and passed by position, so their order must match the
    // PaymentServiceDataSourceDefault constructor; because each argument has a distinct type, a
    // mismatch fails at compile time.
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), paymentServicesProvider.get(), dispatcherProvider.get());
  }

  public static PaymentServiceDataSourceDefault_Factory create(
      Provider<NetworkStatus> networkStatusProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<PaymentServices> paymentServicesProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new PaymentServiceDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, paymentServicesProvider, dispatcherProvider);
  }

  /**
   * Static entry that builds the data source straight from values that are already available,
   * without going through the Provider indirection.
   */
  public static PaymentServiceDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, PaymentServices paymentServices,
      CoroutineDispatcher dispatcher) {
    return new PaymentServiceDataSourceDefault(networkStatus, fasciaConfigRepository, paymentServices, dispatcher);
  }
}
