/*
 * Supplies a BrandsListRepository that RepositoryModule.INSTANCE builds from a BrandDataSource and
 * a BrandDataStore. The constructor and create() only keep the two providers. get() resolves both
 * on each call and passes them to the static provideBrandRepository, which checks the result for
 * null.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.data.repositories.brands.BrandDataStore;
import com.vallario.domain.repositories.BrandsListRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideBrandRepositoryFactory implements Factory<BrandsListRepository> {
  private final Provider<BrandDataSource> remoteDataSourceProvider;

  private final Provider<BrandDataStore> brandDataStoreProvider;

  public RepositoryModule_ProvideBrandRepositoryFactory(
      Provider<BrandDataSource> remoteDataSourceProvider,
      Provider<BrandDataStore> brandDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.brandDataStoreProvider = brandDataStoreProvider;
  }

  @Override
  public BrandsListRepository get() {
    // The data source is resolved before the data store, matching the module method's parameters.
    // The two have different types, so swapping them would not compile.
    return provideBrandRepository(remoteDataSourceProvider.get(), brandDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideBrandRepositoryFactory create(
      Provider<BrandDataSource> remoteDataSourceProvider,
      Provider<BrandDataStore> brandDataStoreProvider) {
    return new RepositoryModule_ProvideBrandRepositoryFactory(remoteDataSourceProvider, brandDataStoreProvider);
  }

  public static BrandsListRepository provideBrandRepository(BrandDataSource remoteDataSource,
      BrandDataStore brandDataStore) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBrandRepository(remoteDataSource, brandDataStore));
  }
}
