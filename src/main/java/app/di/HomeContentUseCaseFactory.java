package app.di;

import home.AmazonHomeContentRemoteDataSource;
import home.HomeContentRemoteDataSource;
import home.HomeContentRepository;

import uv.c_2;
import uv.f_2;

public final class HomeContentUseCaseFactory implements c_2<HomeContentRepository> {

    /**
     * Combines the home and Amazon remote data sources into one repository, in the argument order
     * createHomeContentRepository expects.
     */
    public static HomeContentRepository provideHomeContentUseCase(HomeContentRemoteDataSource remoteDataSource, AmazonHomeContentRemoteDataSource amazonContentRemoteDataSource) {
        return f_2.d(HomeRepositoryFactory.instance.createHomeContentRepository(remoteDataSource, amazonContentRemoteDataSource));
    }

}
