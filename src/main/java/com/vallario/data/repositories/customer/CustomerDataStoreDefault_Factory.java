/*
 * Dagger factory that builds CustomerDataStoreDefault from an Android Context, its only
 * dependency; get resolves the Context provider on each call and newInstance passes it to the
 * constructor.
 */
package com.vallario.data.repositories.customer;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CustomerDataStoreDefault_Factory implements Factory<CustomerDataStoreDefault> {
  private final Provider<Context> contextProvider;

  public CustomerDataStoreDefault_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerDataStoreDefault get() {
    // Yields a new store object per call.
    return newInstance(contextProvider.get());
  }

  public static CustomerDataStoreDefault_Factory create(Provider<Context> contextProvider) {
    return new CustomerDataStoreDefault_Factory(contextProvider);
  }

  public static CustomerDataStoreDefault newInstance(Context context) {
    return new CustomerDataStoreDefault(context);
  }
}
