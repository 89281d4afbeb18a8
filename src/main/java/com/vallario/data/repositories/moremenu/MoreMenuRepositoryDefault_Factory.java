/*
 * Builds MoreMenuRepositoryDefault for Dagger from one MoreMenuDataStore provider. get() pulls a
 * data store from the provider and hands it to newInstance, so each call yields a new repository.
 * Whether the data store itself is shared depends on how that provider is scoped.
 */
package com.vallario.data.repositories.moremenu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreMenuRepositoryDefault_Factory implements Factory<MoreMenuRepositoryDefault> {
  private final Provider<MoreMenuDataStore> moreMenuDataStoreProvider;

  public MoreMenuRepositoryDefault_Factory(
      Provider<MoreMenuDataStore> moreMenuDataStoreProvider) {
    this.moreMenuDataStoreProvider = moreMenuDataStoreProvider;
  }

  @Override
  public MoreMenuRepositoryDefault get() {
    return newInstance(moreMenuDataStoreProvider.get());
  }

  public static MoreMenuRepositoryDefault_Factory create(
      Provider<MoreMenuDataStore> moreMenuDataStoreProvider) {
    return new MoreMenuRepositoryDefault_Factory(moreMenuDataStoreProvider);
  }

  public static MoreMenuRepositoryDefault newInstance(MoreMenuDataStore moreMenuDataStore) {
    return new MoreMenuRepositoryDefault(moreMenuDataStore);
  }
}
