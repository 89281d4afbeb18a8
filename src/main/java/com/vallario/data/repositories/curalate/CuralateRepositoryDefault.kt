/*
 * Passes both Curalate calls straight to the data source, with no caching of its own.
 */
package com.vallario.data.repositories.curalate

import com.vallario.domain.common.Result
import com.vallario.domain.entities.curalate.Curalate
import com.vallario.domain.repositories.CuralateRepository

class CuralateRepositoryDefault(private val curalateDataSource: CuralateDataSource) : CuralateRepository {

    override suspend fun getCuralateForHomePage(): Result<Curalate> = curalateDataSource.getCuralateForHomePage()

    /**
     * The product id is handed over as the data source's sku.
     */
    override suspend fun getCuralateForPDP(productId: String): Result<Curalate> =
        curalateDataSource.getCuralateForPDP(productId)
}
