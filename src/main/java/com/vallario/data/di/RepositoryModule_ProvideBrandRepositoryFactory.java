package com.vallario.data.di;

import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.data.repositories.brands.BrandDataStore;
import com.vallario.domain.repositories.BrandsListRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the BrandsListRepository from a BrandDataSource and a BrandDataStore.
 */
public final class RepositoryModule_ProvideBrandRepositoryFactory implements c_2<BrandsListRepository> {
  private final a_2<BrandDataSource> remoteDataSourceProvider;

  private final a_2<BrandDataStore> brandDataStoreProvider;

  public RepositoryModule_ProvideBrandRepositoryFactory(
      a_2<BrandDataSource> remoteDataSourceProvider,
      a_2<BrandDataStore> brandDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.brandDataStoreProvider = brandDataStoreProvider;
  }

  @Override
  public BrandsListRepository get() {
    // The source and then the store are resolved on every call. Any reuse of the repository
    // depends on the module, not on this factory.
    return provideBrandRepository(remoteDataSourceProvider.get(), brandDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideBrandRepositoryFactory create(
      a_2<BrandDataSource> remoteDataSourceProvider,
      a_2<BrandDataStore> brandDataStoreProvider) {
    return new RepositoryModule_ProvideBrandRepositoryFactory(remoteDataSourceProvider, brandDataStoreProvider);
  }

  public static BrandsListRepository provideBrandRepository(BrandDataSource remoteDataSource,
      BrandDataStore brandDataStore) {
    return f_2.d(RepositoryModule.INSTANCE.provideBrandRepository(remoteDataSource, brandDataStore));
  }
}
