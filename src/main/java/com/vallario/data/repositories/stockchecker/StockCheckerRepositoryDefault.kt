/*
 * Forwards stock lookups to the data source and reorders the arguments: productId becomes the SKU
 * and radius is passed as the results limit.
 */
package com.vallario.data.repositories.stockchecker

import com.vallario.domain.common.Result
import com.vallario.domain.entities.stockchecker.LocalStockData
import com.vallario.domain.repositories.StockCheckerRepository

class StockCheckerRepositoryDefault(private val stockCheckerDataSource: StockCheckerDataSource) : StockCheckerRepository {

    /**
     * Here townOrPostCode comes first, while the data source takes the SKU first and the search
     * string second.
     */
    override suspend fun getLocalStoresByTownOrPostCode(
        townOrPostCode: String,
        productId: String,
        radius: Int
    ): Result<LocalStockData> = stockCheckerDataSource.getLocalStoresByTownOrPostCode(productId, townOrPostCode, radius)

    override suspend fun getLocalStoresByLocation(
        lat: String,
        lng: String,
        productId: String,
        radius: Int
    ): Result<LocalStockData> = stockCheckerDataSource.getLocalStoresByLocation(productId, lat, lng, radius)
}
