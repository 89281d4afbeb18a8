/*
 * Dagger factory that assembles PaymentRepositoryDefault from a PaymentDataSource and a
 * PaymentDataStore. get() pulls both providers and delegates to newInstance, which creates a fresh
 * repository on every call. create() only wraps the providers, so no dependency is resolved until
 * get() runs.
 */
package com.vallario.data.repositories.payment;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentRepositoryDefault_Factory implements Factory<PaymentRepositoryDefault> {
  private final Provider<PaymentDataSource> paymentDataSourceProvider;

  private final Provider<PaymentDataStore> paymentDataStoreProvider;

  public PaymentRepositoryDefault_Factory(Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<PaymentDataStore> paymentDataStoreProvider) {
    this.paymentDataSourceProvider = paymentDataSourceProvider;
    this.paymentDataStoreProvider = paymentDataStoreProvider;
  }

  @Override
  public PaymentRepositoryDefault get() {
    // The data source provider is read before the data store provider; an exception from either
    // one propagates out of get() and no repository is built.
    return newInstance(paymentDataSourceProvider.get(), paymentDataStoreProvider.get());
  }

  public static PaymentRepositoryDefault_Factory create(
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<PaymentDataStore> paymentDataStoreProvider) {
    return new PaymentRepositoryDefault_Factory(paymentDataSourceProvider, paymentDataStoreProvider);
  }

  public static PaymentRepositoryDefault newInstance(PaymentDataSource paymentDataSource,
      PaymentDataStore paymentDataStore) {
    return new PaymentRepositoryDefault(paymentDataSource, paymentDataStore);
  }
}
