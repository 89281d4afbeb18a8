package com.vallario.data.repositories.taggstar;

import nw.a_2;

import uv.c_2;

/**
 * Depends only on the TaggStarDataSource interface, so any implementation can back the repository.
 */
public final class TaggStarRepositoryDefault_Factory implements c_2<TaggStarRepositoryDefault> {
  private final a_2<TaggStarDataSource> taggStarDataSourceProvider;

  public TaggStarRepositoryDefault_Factory(
      a_2<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepositoryDefault get() {
    // There is no caching here: every get() creates a new repository.
    return newInstance(taggStarDataSourceProvider.get());
  }

  public static TaggStarRepositoryDefault_Factory create(
      a_2<TaggStarDataSource> taggStarDataSourceProvider) {
    return new TaggStarRepositoryDefault_Factory(taggStarDataSourceProvider);
  }

  public static TaggStarRepositoryDefault newInstance(TaggStarDataSource taggStarDataSource) {
    return new TaggStarRepositoryDefault(taggStarDataSource);
  }
}
