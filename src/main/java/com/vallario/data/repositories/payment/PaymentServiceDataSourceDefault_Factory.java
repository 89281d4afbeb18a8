package com.vallario.data.repositories.payment;

import com.vallario.data.api.services.PaymentServices;
import com.vallario.data.common.NetworkStatus;
import com.vallario.domain.repositories.FasciaConfigRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.InstanceProvider;

import factory.InstanceFactory;

/**
 * Each get() produces a new PaymentServiceDataSourceDefault, and each of the four dependencies is
 * fetched from its provider at that moment.
 */
public final class PaymentServiceDataSourceDefault_Factory implements InstanceFactory<PaymentServiceDataSourceDefault> {
  private final InstanceProvider<NetworkStatus> networkStatusProvider;

  private final InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final InstanceProvider<PaymentServices> paymentServicesProvider;

  private final InstanceProvider<CoroutineDispatcher> dispatcherProvider;

  public PaymentServiceDataSourceDefault_Factory(InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      InstanceProvider<PaymentServices> paymentServicesProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.paymentServicesProvider = paymentServicesProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PaymentServiceDataSourceDefault get() {
    // Arguments follow the constructor order: network status, fascia config repository, payment
    // services, dispatcher. ProductDataSourceDefault puts its service before the fascia config
    // repository instead.
    return newInstance(networkStatusProvider.get(), fasciaConfigRepositoryProvider.get(), paymentServicesProvider.get(), dispatcherProvider.get());
  }

  public static PaymentServiceDataSourceDefault_Factory create(
      InstanceProvider<NetworkStatus> networkStatusProvider,
      InstanceProvider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      InstanceProvider<PaymentServices> paymentServicesProvider,
      InstanceProvider<CoroutineDispatcher> dispatcherProvider) {
    return new PaymentServiceDataSourceDefault_Factory(networkStatusProvider, fasciaConfigRepositoryProvider, paymentServicesProvider, dispatcherProvider);
  }

  /**
   * This builds the data source from explicit dependencies without going through the providers.
   */
  public static PaymentServiceDataSourceDefault newInstance(NetworkStatus networkStatus,
      FasciaConfigRepository fasciaConfigRepository, PaymentServices paymentServices,
      CoroutineDispatcher dispatcher) {
    return new PaymentServiceDataSourceDefault(networkStatus, fasciaConfigRepository, paymentServices, dispatcher);
  }
}
