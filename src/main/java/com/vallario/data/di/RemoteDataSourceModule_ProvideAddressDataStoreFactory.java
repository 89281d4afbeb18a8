/*
 * Returns the AddressDataStore that RemoteDataSourceModule.INSTANCE produces without any inputs,
 * so this factory has no fields and one shared instance serves every caller.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.address.AddressDataStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideAddressDataStoreFactory implements Factory<AddressDataStore> {
  @Override
  public AddressDataStore get() {
    return provideAddressDataStore();
  }

  public static RemoteDataSourceModule_ProvideAddressDataStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressDataStore provideAddressDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideAddressDataStore());
  }

  /**
   * The holder class is initialized only when create() first reads it, and the JVM runs that
   * initialization once, so the shared factory is built lazily without locking.
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideAddressDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideAddressDataStoreFactory();
  }
}
