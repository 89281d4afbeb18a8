/*
 * Supplies TaggStarRepositoryDefault instances whose only dependency is a TaggStarDataSource. Each
 * get() resolves that provider afresh and builds a new repository through newInstance.
 */
package com.vallario.data.repositories.taggstar;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TaggStarRepositoryDefault_Factory implements Factory<TaggStarRepositoryDefault> {
  private final Provider<TaggStarDataSource> taggStarDataSourceProvider;

  public TaggStarRepositoryDefault_Factory(
      Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepositoryDefault get() {
    return newInstance(taggStarDataSourceProvider.get());
  }

  public static TaggStarRepositoryDefault_Factory create(
      Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    return new TaggStarRepositoryDefault_Factory(taggStarDataSourceProvider);
  }

  /**
   * Direct construction path used by get(), taking an already resolved data source.
   */
  public static TaggStarRepositoryDefault newInstance(TaggStarDataSource taggStarDataSource) {
    return new TaggStarRepositoryDefault(taggStarDataSource);
  }
}
