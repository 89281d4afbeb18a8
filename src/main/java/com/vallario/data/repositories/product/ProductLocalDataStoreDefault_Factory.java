/*
 * Dagger factory that supplies ProductLocalDataStoreDefault, whose only dependency is a
 * FasciaConfigRepository. get() reads that provider and constructs a fresh store on every call, so
 * holding one shared set of filter state depends on scoping applied outside this class.
 */
package com.vallario.data.repositories.product;

import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProductLocalDataStoreDefault_Factory implements Factory<ProductLocalDataStoreDefault> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public ProductLocalDataStoreDefault_Factory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public ProductLocalDataStoreDefault get() {
    return newInstance(fasciaConfigRepositoryProvider.get());
  }

  public static ProductLocalDataStoreDefault_Factory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new ProductLocalDataStoreDefault_Factory(fasciaConfigRepositoryProvider);
  }

  public static ProductLocalDataStoreDefault newInstance(
      FasciaConfigRepository fasciaConfigRepository) {
    return new ProductLocalDataStoreDefault(fasciaConfigRepository);
  }
}
