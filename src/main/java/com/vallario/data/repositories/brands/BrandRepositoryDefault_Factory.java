package com.vallario.data.repositories.brands;

import nw.a_2;

import uv.c_2;

/**
 * Combines the brand data source with a BrandDataStore. Both are fetched from their providers on
 * each get(), giving a new BrandRepositoryDefault every time.
 */
public final class BrandRepositoryDefault_Factory implements c_2<BrandRepositoryDefault> {
  private final a_2<BrandDataSource> brandDataSourceProvider;

  private final a_2<BrandDataStore> brandDataStoreProvider;

  public BrandRepositoryDefault_Factory(a_2<BrandDataSource> brandDataSourceProvider,
      a_2<BrandDataStore> brandDataStoreProvider) {
    this.brandDataSourceProvider = brandDataSourceProvider;
    this.brandDataStoreProvider = brandDataStoreProvider;
  }

  @Override
  public BrandRepositoryDefault get() {
    return newInstance(brandDataSourceProvider.get(), brandDataStoreProvider.get());
  }

  public static BrandRepositoryDefault_Factory create(a_2<BrandDataSource> brandDataSourceProvider,
      a_2<BrandDataStore> brandDataStoreProvider) {
    return new BrandRepositoryDefault_Factory(brandDataSourceProvider, brandDataStoreProvider);
  }

  public static BrandRepositoryDefault newInstance(BrandDataSource brandDataSource,
      BrandDataStore brandDataStore) {
    return new BrandRepositoryDefault(brandDataSource, brandDataStore);
  }
}
