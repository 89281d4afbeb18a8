package app.di;

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import home.HomeContentRemoteDataSource;

import uv.c_2;
import uv.f_2;

public final class HomeContentRepositoryFactory implements c_2<HomeContentRemoteDataSource> {

    /**
     * Yields the remote data source that HomeRemoteDataSourceFactory builds from the service, not
     * a repository.
     */
    public static HomeContentRemoteDataSource provideHomeContentRepository(HomeContentService service) {
        return f_2.d(HomeRemoteDataSourceFactory.instance.createRemoteDataSource(service));
    }

}
