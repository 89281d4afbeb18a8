/*
 * Produces the CustomerDataStore, the same type the TokenAuthenticator factory receives through
 * one of its providers, from RemoteDataSourceModule.INSTANCE using an Android Context. The Context
 * provider is read only inside get(), and each call builds through the module again. This factory
 * keeps a per-instance provider field, so create() returns a new factory each time rather than a
 * shared one.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.repositories.customer.CustomerDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory implements Factory<CustomerDataStore> {
  private final Provider<Context> contextProvider;

  public RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerDataStore get() {
    return provideCustomerDataStoreDefault(contextProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory create(
      Provider<Context> contextProvider) {
    return new RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory(contextProvider);
  }

  public static CustomerDataStore provideCustomerDataStoreDefault(Context context) {
    // A null from the module causes checkNotNullFromProvides to throw a NullPointerException, so
    // consumers never receive a null customer data store.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCustomerDataStoreDefault(context));
  }
}
