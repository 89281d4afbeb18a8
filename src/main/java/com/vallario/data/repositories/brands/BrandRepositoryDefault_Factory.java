/*
 * Assembles BrandRepositoryDefault from a BrandDataSource and a BrandDataStore, each supplied by a
 * provider. get() resolves both and passes them to newInstance, which calls the constructor and
 * can also be used when both objects are already held.
 */
package com.vallario.data.repositories.brands;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BrandRepositoryDefault_Factory implements Factory<BrandRepositoryDefault> {
  private final Provider<BrandDataSource> brandDataSourceProvider;

  private final Provider<BrandDataStore> brandDataStoreProvider;

  public BrandRepositoryDefault_Factory(Provider<BrandDataSource> brandDataSourceProvider,
      Provider<BrandDataStore> brandDataStoreProvider) {
    this.brandDataSourceProvider = brandDataSourceProvider;
    this.brandDataStoreProvider = brandDataStoreProvider;
  }

  @Override
  public BrandRepositoryDefault get() {
    // Both providers are asked on every call, so the factory stores no repository and by itself
    // shares nothing between calls.
    return newInstance(brandDataSourceProvider.get(), brandDataStoreProvider.get());
  }

  public static BrandRepositoryDefault_Factory create(Provider<BrandDataSource> brandDataSourceProvider,
      Provider<BrandDataStore> brandDataStoreProvider) {
    return new BrandRepositoryDefault_Factory(brandDataSourceProvider, brandDataStoreProvider);
  }

  public static BrandRepositoryDefault newInstance(BrandDataSource brandDataSource,
      BrandDataStore brandDataStore) {
    return new BrandRepositoryDefault(brandDataSource, brandDataStore);
  }
}
