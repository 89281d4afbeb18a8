package com.vallario.data.repositories.customer;

import android.content.Context;

import nw.a_2;

import uv.c_2;

public final class CustomerDataStoreDefault_Factory implements c_2<CustomerDataStoreDefault> {
  private final a_2<Context> contextProvider;

  public CustomerDataStoreDefault_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerDataStoreDefault get() {
    // The store needs only a Context; each get() builds a new CustomerDataStoreDefault from the
    // context field's current value.
    return newInstance(contextProvider.get());
  }

  public static CustomerDataStoreDefault_Factory create(a_2<Context> contextProvider) {
    return new CustomerDataStoreDefault_Factory(contextProvider);
  }

  public static CustomerDataStoreDefault newInstance(Context context) {
    return new CustomerDataStoreDefault(context);
  }
}
