/*
 * Supplies StoreBarcodeRepositoryDefault instances whose only dependency is a
 * StoreBarcodeDataSource. Each get() resolves that provider and builds a new repository through
 * newInstance.
 */
package com.vallario.data.repositories.stores.instorebarcode;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StoreBarcodeRepositoryDefault_Factory implements Factory<StoreBarcodeRepositoryDefault> {
  /**
   * Holds the StoreBarcodeDataSource that each new repository receives; this provider is resolved
   * again on every get().
   */
  private final Provider<StoreBarcodeDataSource> storesDataSourceProvider;

  public StoreBarcodeRepositoryDefault_Factory(
      Provider<StoreBarcodeDataSource> storesDataSourceProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
  }

  @Override
  public StoreBarcodeRepositoryDefault get() {
    return newInstance(storesDataSourceProvider.get());
  }

  public static StoreBarcodeRepositoryDefault_Factory create(
      Provider<StoreBarcodeDataSource> storesDataSourceProvider) {
    return new StoreBarcodeRepositoryDefault_Factory(storesDataSourceProvider);
  }

  public static StoreBarcodeRepositoryDefault newInstance(
      StoreBarcodeDataSource storesDataSource) {
    return new StoreBarcodeRepositoryDefault(storesDataSource);
  }
}
