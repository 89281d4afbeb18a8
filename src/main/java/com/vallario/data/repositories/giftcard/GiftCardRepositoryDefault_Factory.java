/*
 * Dagger factory that builds a GiftCardRepositoryDefault around a single GiftCardDataSource
 * obtained from its provider.
 */
package com.vallario.data.repositories.giftcard;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GiftCardRepositoryDefault_Factory implements Factory<GiftCardRepositoryDefault> {
  private final Provider<GiftCardDataSource> dataSourceProvider;

  public GiftCardRepositoryDefault_Factory(Provider<GiftCardDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GiftCardRepositoryDefault get() {
    // The data source is fetched from the provider on each call, and a new repository is created
    // each time.
    return newInstance(dataSourceProvider.get());
  }

  public static GiftCardRepositoryDefault_Factory create(
      Provider<GiftCardDataSource> dataSourceProvider) {
    return new GiftCardRepositoryDefault_Factory(dataSourceProvider);
  }

  public static GiftCardRepositoryDefault newInstance(GiftCardDataSource dataSource) {
    return new GiftCardRepositoryDefault(dataSource);
  }
}
