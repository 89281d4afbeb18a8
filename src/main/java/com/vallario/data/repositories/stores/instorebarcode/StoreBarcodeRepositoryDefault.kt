/*
 * Serves store barcode lookups by handing each barcode straight to the injected data source and
 * returning its Result unchanged, with no caching or mapping.
 */
package com.vallario.data.repositories.stores.instorebarcode

import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode
import com.vallario.domain.repositories.StoreBarcodeRepository

internal class StoreBarcodeRepositoryDefault(private val storeBarcodeDataSource: StoreBarcodeDataSource) :
    StoreBarcodeRepository {
    override suspend fun getBarcode(barcode: String): Result<StoreBarcode> =
        storeBarcodeDataSource.getBarcode(barcode)
}
