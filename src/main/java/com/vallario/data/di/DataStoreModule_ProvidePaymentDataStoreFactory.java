package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.payment.PaymentDataStore;

import nw.a_2;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataStoreModule_ProvidePaymentDataStoreFactory implements c_2<PaymentDataStore> {
  private final a_2<Context> contextProvider;

  public DataStoreModule_ProvidePaymentDataStoreFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentDataStore get() {
    return providePaymentDataStore(contextProvider.get());
  }

  public static DataStoreModule_ProvidePaymentDataStoreFactory create(
      a_2<Context> contextProvider) {
    return new DataStoreModule_ProvidePaymentDataStoreFactory(contextProvider);
  }

  public static PaymentDataStore providePaymentDataStore(Context context) {
    // The module result passes through f_2.d, so direct callers of this static method get the same
    // handling as get().
    return f_2.d(DataStoreModule.INSTANCE.providePaymentDataStore(context));
  }
}
