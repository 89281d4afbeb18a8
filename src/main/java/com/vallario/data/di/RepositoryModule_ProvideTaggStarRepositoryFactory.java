package com.vallario.data.di;

import com.vallario.data.repositories.taggstar.TaggStarDataSource;
import com.vallario.domain.repositories.TaggStarRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Produces the TaggStar repository through RepositoryModule.INSTANCE. The data source is not
 * resolved until get() runs.
 */
public final class RepositoryModule_ProvideTaggStarRepositoryFactory implements c_2<TaggStarRepository> {
  private final a_2<TaggStarDataSource> taggStarDataSourceProvider;

  public RepositoryModule_ProvideTaggStarRepositoryFactory(
      a_2<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepository get() {
    return provideTaggStarRepository(taggStarDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideTaggStarRepositoryFactory create(
      a_2<TaggStarDataSource> taggStarDataSourceProvider) {
    return new RepositoryModule_ProvideTaggStarRepositoryFactory(taggStarDataSourceProvider);
  }

  /**
   * This is static so a caller that already holds a data source can build the repository without a
   * factory. get() routes through here, so both paths apply f_2.d to the module's result.
   */
  public static TaggStarRepository provideTaggStarRepository(
      TaggStarDataSource taggStarDataSource) {
    return f_2.d(RepositoryModule.INSTANCE.provideTaggStarRepository(taggStarDataSource));
  }
}
