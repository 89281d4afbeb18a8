/*
 * Wraps a given home content service in a new remote data source on every call.
 */
package app.di

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import home.HomeContentRemoteDataSource

object HomeRemoteDataSourceFactory {
    fun createRemoteDataSource(homeContentService: HomeContentService): HomeContentRemoteDataSource {
        return HomeContentRemoteDataSource(homeContentService)
    }
}
