/*
 * Supplies RendavoDataStoreDefault, which takes no constructor arguments. Every create() call
 * hands back the single factory in InstanceHolder, a lazily initialised holder class, but each
 * get() makes a fresh data store.
 */
package com.vallario.data.repositories.rendavo;

import dagger.internal.Factory;

public final class RendavoDataStoreDefault_Factory implements Factory<RendavoDataStoreDefault> {
  @Override
  public RendavoDataStoreDefault get() {
    return newInstance();
  }

  public static RendavoDataStoreDefault_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RendavoDataStoreDefault newInstance() {
    return new RendavoDataStoreDefault();
  }

  private static final class InstanceHolder {
    private static final RendavoDataStoreDefault_Factory INSTANCE = new RendavoDataStoreDefault_Factory();
  }
}
