/*
 * Dagger factory that turns a HomeContentService, taken from its provider on each get, into a
 * HomeContentRemoteDataSource through HomeRemoteDataSourceFactory.INSTANCE. It throws a
 * NullPointerException if that call returns null.
 */
package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import home.HomeContentRemoteDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeContentRepositoryFactory implements Factory<HomeContentRemoteDataSource> {
    private final Provider<HomeContentService> serviceProvider;

    public HomeContentRepositoryFactory(Provider<HomeContentService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public HomeContentRemoteDataSource get() {
        return provideHomeContentRepository(serviceProvider.get());
    }

    /**
     * The result is a remote data source, not a repository: the same type
     * HomeContentUseCaseFactory takes as its first input.
     */
    public static HomeContentRemoteDataSource provideHomeContentRepository(HomeContentService service) {
        return Preconditions.checkNotNullFromProvides(HomeRemoteDataSourceFactory.INSTANCE.createRemoteDataSource(service));
    }

}
