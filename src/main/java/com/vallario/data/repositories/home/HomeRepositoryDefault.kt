/*
 * Forwards home content requests to the data source, passing the content key as its path and the
 * locale as its query.
 */
package com.vallario.data.repositories.home

import com.vallario.domain.common.Result
import com.vallario.domain.entities.home.HomeContent
import com.vallario.domain.repositories.HomeRepository

class HomeRepositoryDefault(private val homeDataSource: HomeDataSource) : HomeRepository {

    override suspend fun getHomeContent(contentKey: String, locale: String): Result<HomeContent> =
        homeDataSource.getHomeContent(contentKey, locale)
}
