/*
 * Dagger factory that builds PaymentDataStoreDefault from an Android Context supplied by an
 * injected Provider. get() reads the provider on each call and passes the Context to the
 * constructor through newInstance, so every call produces a new instance.
 */
package com.vallario.data.repositories.payment;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaymentDataStoreDefault_Factory implements Factory<PaymentDataStoreDefault> {
  private final Provider<Context> contextProvider;

  public PaymentDataStoreDefault_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentDataStoreDefault get() {
    return newInstance(contextProvider.get());
  }

  public static PaymentDataStoreDefault_Factory create(Provider<Context> contextProvider) {
    return new PaymentDataStoreDefault_Factory(contextProvider);
  }

  public static PaymentDataStoreDefault newInstance(Context context) {
    return new PaymentDataStoreDefault(context);
  }
}
