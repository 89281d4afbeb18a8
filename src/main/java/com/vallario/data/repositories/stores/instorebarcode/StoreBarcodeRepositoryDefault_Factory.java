package com.vallario.data.repositories.stores.instorebarcode;

import nw.a_2;

import uv.c_2;

public final class StoreBarcodeRepositoryDefault_Factory implements c_2<StoreBarcodeRepositoryDefault> {
  /**
   * The field is named storesDataSourceProvider, but it holds the StoreBarcodeDataSource source.
   * That source is the repository's only dependency.
   */
  private final a_2<StoreBarcodeDataSource> storesDataSourceProvider;

  public StoreBarcodeRepositoryDefault_Factory(
      a_2<StoreBarcodeDataSource> storesDataSourceProvider) {
    this.storesDataSourceProvider = storesDataSourceProvider;
  }

  @Override
  public StoreBarcodeRepositoryDefault get() {
    // A fresh repository is built on every call. Nothing is cached here.
    return newInstance(storesDataSourceProvider.get());
  }

  public static StoreBarcodeRepositoryDefault_Factory create(
      a_2<StoreBarcodeDataSource> storesDataSourceProvider) {
    return new StoreBarcodeRepositoryDefault_Factory(storesDataSourceProvider);
  }

  public static StoreBarcodeRepositoryDefault newInstance(
      StoreBarcodeDataSource storesDataSource) {
    return new StoreBarcodeRepositoryDefault(storesDataSource);
  }
}
