/*
 * Dagger factory for PaymentServiceRepositoryDefault, whose only dependency is a
 * PaymentServiceDataSource; get() reads the provider and constructs a new repository on every
 * call.
 */
package com.vallario.data.repositories.payment;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentServiceRepositoryDefault_Factory implements Factory<PaymentServiceRepositoryDefault> {
  /**
   * Although it is named paymentDataSourceProvider, this field is typed to
   * PaymentServiceDataSource, not PaymentDataSource; the type, not the name, decides what is
   * injected.
   */
  private final Provider<PaymentServiceDataSource> paymentDataSourceProvider;

  public PaymentServiceRepositoryDefault_Factory(
      Provider<PaymentServiceDataSource> paymentDataSourceProvider) {
    this.paymentDataSourceProvider = paymentDataSourceProvider;
  }

  @Override
  public PaymentServiceRepositoryDefault get() {
    return newInstance(paymentDataSourceProvider.get());
  }

  public static PaymentServiceRepositoryDefault_Factory create(
      Provider<PaymentServiceDataSource> paymentDataSourceProvider) {
    return new PaymentServiceRepositoryDefault_Factory(paymentDataSourceProvider);
  }

  public static PaymentServiceRepositoryDefault newInstance(
      PaymentServiceDataSource paymentDataSource) {
    return new PaymentServiceRepositoryDefault(paymentDataSource);
  }
}
