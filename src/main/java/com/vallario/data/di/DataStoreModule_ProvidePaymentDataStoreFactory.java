/*
 * Dagger factory for PaymentDataStore. get() resolves a Context from its provider and delegates to
 * the DataStoreModule singleton, which builds the store. The factory holds only the provider and
 * keeps no instance, so each get() runs the module method again.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.payment.PaymentDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStoreModule_ProvidePaymentDataStoreFactory implements Factory<PaymentDataStore> {
  // Queried on every get(); the factory never stores the Context itself.
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvidePaymentDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentDataStore get() {
    return providePaymentDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvidePaymentDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new DataStoreModule_ProvidePaymentDataStoreFactory(contextProvider);
  }

  public static PaymentDataStore providePaymentDataStore(Context context) {
    // The module result passes through checkNotNullFromProvides, so direct callers of this static
    // method get the same handling as get().
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePaymentDataStore(context));
  }
}
