/*
 * Makes AddressDataStoreDefault, which needs no dependencies, so a single factory instance is
 * shared.
 */
package com.vallario.data.repositories.address;

import dagger.internal.Factory;

public final class AddressDataStoreDefault_Factory implements Factory<AddressDataStoreDefault> {
  @Override
  public AddressDataStoreDefault get() {
    return newInstance();
  }

  public static AddressDataStoreDefault_Factory create() {
    // The JVM initializes InstanceHolder on first access, so the shared factory is created once
    // and lazily.
    return InstanceHolder.INSTANCE;
  }

  public static AddressDataStoreDefault newInstance() {
    return new AddressDataStoreDefault();
  }

  private static final class InstanceHolder {
    private static final AddressDataStoreDefault_Factory INSTANCE = new AddressDataStoreDefault_Factory();
  }
}
