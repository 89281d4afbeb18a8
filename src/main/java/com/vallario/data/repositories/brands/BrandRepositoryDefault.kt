/*
 * Serves the brand list from the in-memory store when it is non-empty, and otherwise fetches it
 * from the remote data source. Only a Success is cached, so an error result is fetched again on
 * the next call.
 */
package com.vallario.data.repositories.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.BrandsListRepository

class BrandRepositoryDefault(private var remoteDataSource: BrandDataSource,
                             private var brandDataStore: BrandDataStore
) : BrandsListRepository {

    override suspend fun getBrandList(): Result<List<Brand>> {
        if (this.brandDataStore.peekBrandList().isNotEmpty()) {
            return Result.Success(data = this.brandDataStore.peekBrandList())
        } else {
            val result = remoteDataSource.getBrandList()
            if (result is Result.Success) {
                brandDataStore.cacheBrandList(result.data)
            }
            return result
        }
    }
}
