/*
 * Dagger factory that joins two remote data sources, the general home one and the Amazon one, into
 * a HomeContentRepository through HomeRepositoryFactory.INSTANCE. get fetches both from their
 * providers, general source first, and the static method rejects a null result with a
 * NullPointerException.
 */
package app.di;

import home.AmazonHomeContentRemoteDataSource;
import home.HomeContentRemoteDataSource;
import home.HomeContentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeContentUseCaseFactory implements Factory<HomeContentRepository> {
    private final Provider<HomeContentRemoteDataSource> remoteDataSourceProvider;
    private final Provider<AmazonHomeContentRemoteDataSource> amazonContentRemoteDataSourceProvider;

    public HomeContentUseCaseFactory(Provider<HomeContentRemoteDataSource> remoteDataSourceProvider, Provider<AmazonHomeContentRemoteDataSource> amazonContentRemoteDataSourceProvider) {
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.amazonContentRemoteDataSourceProvider = amazonContentRemoteDataSourceProvider;
    }

    @Override
    public HomeContentRepository get() {
        return provideHomeContentUseCase(remoteDataSourceProvider.get(), amazonContentRemoteDataSourceProvider.get());
    }

    /**
     * The result is the HomeContentRepository type, not a use case. The argument order, general
     * source and then Amazon source, must match the order createHomeContentRepository expects.
     */
    public static HomeContentRepository provideHomeContentUseCase(HomeContentRemoteDataSource remoteDataSource, AmazonHomeContentRemoteDataSource amazonContentRemoteDataSource) {
        return Preconditions.checkNotNullFromProvides(HomeRepositoryFactory.INSTANCE.createHomeContentRepository(remoteDataSource, amazonContentRemoteDataSource));
    }

}
