package com.vallario.data.repositories.giftcard;

import nw.a_2;

import uv.c_2;

public final class GiftCardRepositoryDefault_Factory implements c_2<GiftCardRepositoryDefault> {
  private final a_2<GiftCardDataSource> dataSourceProvider;

  public GiftCardRepositoryDefault_Factory(a_2<GiftCardDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GiftCardRepositoryDefault get() {
    // The repository depends only on the GiftCardDataSource interface. Each get() yields a new
    // repository wrapping whatever the provider returns.
    return newInstance(dataSourceProvider.get());
  }

  public static GiftCardRepositoryDefault_Factory create(
      a_2<GiftCardDataSource> dataSourceProvider) {
    return new GiftCardRepositoryDefault_Factory(dataSourceProvider);
  }

  public static GiftCardRepositoryDefault newInstance(GiftCardDataSource dataSource) {
    return new GiftCardRepositoryDefault(dataSource);
  }
}
