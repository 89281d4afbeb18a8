/*
 * Builds a new home content repository from both remote data sources on every call, passing them
 * in the order its constructor takes them.
 */
package app.di

import home.AmazonHomeContentRemoteDataSource
import home.HomeContentRemoteDataSource
import home.HomeContentRepository

object HomeRepositoryFactory {
    fun createHomeContentRepository(
        homeContentRemoteDataSource: HomeContentRemoteDataSource,
        amazonHomeContentRemoteDataSource: AmazonHomeContentRemoteDataSource
    ): HomeContentRepository {
        return HomeContentRepository(homeContentRemoteDataSource, amazonHomeContentRemoteDataSource)
    }
}
