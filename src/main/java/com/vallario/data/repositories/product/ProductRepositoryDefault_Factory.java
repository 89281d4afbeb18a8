/*
 * Dagger factory that wires ProductRepositoryDefault from a remote ProductDataSource, a local
 * ProductDataStore and a RecentlyViewedDataStore. get() resolves the three providers in
 * constructor order and calls newInstance, which builds a new repository each time. create() only
 * stores the providers, so nothing is resolved before get().
 */
package com.vallario.data.repositories.product;

import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProductRepositoryDefault_Factory implements Factory<ProductRepositoryDefault> {
  /**
   * The remote and local naming exists only in these fields; their types are the ProductDataSource
   * and ProductDataStore interfaces, so whatever bindings the component provides for those
   * interfaces are the ones used.
   */
  private final Provider<ProductDataSource> remoteDataSourceProvider;

  private final Provider<ProductDataStore> localDataStoreProvider;

  private final Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider;

  public ProductRepositoryDefault_Factory(Provider<ProductDataSource> remoteDataSourceProvider,
      Provider<ProductDataStore> localDataStoreProvider,
      Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataStoreProvider = localDataStoreProvider;
    this.recentlyViewedDataStoreProvider = recentlyViewedDataStoreProvider;
  }

  @Override
  public ProductRepositoryDefault get() {
    return newInstance(remoteDataSourceProvider.get(), localDataStoreProvider.get(), recentlyViewedDataStoreProvider.get());
  }

  public static ProductRepositoryDefault_Factory create(
      Provider<ProductDataSource> remoteDataSourceProvider,
      Provider<ProductDataStore> localDataStoreProvider,
      Provider<RecentlyViewedDataStore> recentlyViewedDataStoreProvider) {
    return new ProductRepositoryDefault_Factory(remoteDataSourceProvider, localDataStoreProvider, recentlyViewedDataStoreProvider);
  }

  public static ProductRepositoryDefault newInstance(ProductDataSource remoteDataSource,
      ProductDataStore localDataStore, RecentlyViewedDataStore recentlyViewedDataStore) {
    return new ProductRepositoryDefault(remoteDataSource, localDataStore, recentlyViewedDataStore);
  }
}
