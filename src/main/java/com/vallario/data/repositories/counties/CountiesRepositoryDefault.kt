package com.vallario.data.repositories.counties

import com.vallario.domain.common.Result
import com.vallario.domain.entities.counties.County
import com.vallario.domain.repositories.CountiesRepository

/**
 * The counties are fetched until a non-empty list arrives, and served from the store after that.
 */
class CountiesRepositoryDefault(
    private val countiesDataSource: CountiesDataSource,
    private val countiesDataStore: CountiesDataStore
) : CountiesRepository {

    override suspend fun getAddressCounties(): Result<List<County>> {
        if (countiesDataStore.peekCounties().isNotEmpty()) return Result.Success(countiesDataStore.peekCounties())
        return countiesDataSource.getAddressCounties().also {
            if (it is Result.Success) countiesDataStore.cacheCounties(it.data)
        }
    }
}
