/*
 * Assembles RendavoRepositoryDefault for Dagger, pairing the Rendavo data source with the data
 * store. create() stores the two providers without calling them. get() resolves them at call time
 * and passes both to newInstance, so each get() yields a separate repository.
 */
package com.vallario.data.repositories.rendavo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RendavoRepositoryDefault from a data source provider and a data store provider.
 */
public final class RendavoRepositoryDefault_Factory implements Factory<RendavoRepositoryDefault> {
  private final Provider<RendavoDataSource> rendavoDataSourceProvider;

  private final Provider<RendavoDataStore> rendavoDataStoreProvider;

  public RendavoRepositoryDefault_Factory(Provider<RendavoDataSource> rendavoDataSourceProvider,
      Provider<RendavoDataStore> rendavoDataStoreProvider) {
    this.rendavoDataSourceProvider = rendavoDataSourceProvider;
    this.rendavoDataStoreProvider = rendavoDataStoreProvider;
  }

  @Override
  public RendavoRepositoryDefault get() {
    // The data source must come first and the store second, as the repository constructor expects;
    // both are resolved anew on every call.
    return newInstance(rendavoDataSourceProvider.get(), rendavoDataStoreProvider.get());
  }

  public static RendavoRepositoryDefault_Factory create(
      Provider<RendavoDataSource> rendavoDataSourceProvider,
      Provider<RendavoDataStore> rendavoDataStoreProvider) {
    return new RendavoRepositoryDefault_Factory(rendavoDataSourceProvider, rendavoDataStoreProvider);
  }

  public static RendavoRepositoryDefault newInstance(RendavoDataSource rendavoDataSource,
      RendavoDataStore rendavoDataStore) {
    return new RendavoRepositoryDefault(rendavoDataSource, rendavoDataStore);
  }
}
