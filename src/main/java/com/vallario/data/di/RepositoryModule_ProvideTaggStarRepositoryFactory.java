package com.vallario.data.di;

import com.vallario.data.repositories.taggstar.TaggStarDataSource;
import com.vallario.domain.repositories.TaggStarRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces the TaggStar repository through RepositoryModule.INSTANCE. The data source is not
 * resolved until get() runs.
 */
public final class RepositoryModule_ProvideTaggStarRepositoryFactory implements Factory<TaggStarRepository> {
  private final Provider<TaggStarDataSource> taggStarDataSourceProvider;

  public RepositoryModule_ProvideTaggStarRepositoryFactory(
      Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    this.taggStarDataSourceProvider = taggStarDataSourceProvider;
  }

  @Override
  public TaggStarRepository get() {
    return provideTaggStarRepository(taggStarDataSourceProvider.get());
  }

  public static RepositoryModule_ProvideTaggStarRepositoryFactory create(
      Provider<TaggStarDataSource> taggStarDataSourceProvider) {
    return new RepositoryModule_ProvideTaggStarRepositoryFactory(taggStarDataSourceProvider);
  }

  /**
   * This is static so a caller that already holds a data source can build the repository without a
   * factory. get() routes through here, so both paths apply checkNotNullFromProvides to the
   * module's result.
   */
  public static TaggStarRepository provideTaggStarRepository(
      TaggStarDataSource taggStarDataSource) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTaggStarRepository(taggStarDataSource));
  }
}
