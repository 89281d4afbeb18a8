/*
 * Supplies the FAQDataStore that RemoteDataSourceModule.INSTANCE builds with no inputs. A single
 * lazily held factory serves all callers.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.faq.FAQDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideFAQDataStoreFactory implements Factory<FAQDataStore> {
  @Override
  public FAQDataStore get() {
    return provideFAQDataStore();
  }

  public static RemoteDataSourceModule_ProvideFAQDataStoreFactory create() {
    // Every call returns the same holder-held instance, because a factory with no providers has no
    // per-use state.
    return InstanceHolder.INSTANCE;
  }

  public static FAQDataStore provideFAQDataStore() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideFAQDataStore());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideFAQDataStoreFactory INSTANCE = new RemoteDataSourceModule_ProvideFAQDataStoreFactory();
  }
}
