/*
 * Wraps the remote product service calls in suspend functions that hand back a Result and never
 * let an exception reach the caller. Every public method follows the same path: it switches to the
 * injected dispatcher, stops early with NoNetworkException when the device is offline, then calls
 * the service with the store name taken from the fascia config (most calls also pass the channel
 * name). The HTTP response then becomes Success with its body or an Error type specific to that
 * call. Any thrown exception is printed and turned into UnKnownException.
 */
package com.vallario.data.repositories.product

import com.vallario.data.api.services.ProductService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.productlist.ProductList
import com.vallario.domain.entities.resizeimage.ResizedMainImage
import com.vallario.domain.entities.storestock.StoreAvailabilities
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.product.GetImageSpinSetFailed
import com.vallario.domain.exception.product.GetProductsFailed
import com.vallario.domain.exception.product.GetStoreAvailabilitiesFailed
import com.vallario.domain.exception.product.NoResizeImageListFound
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO so the blocking network work runs off the caller's
 * thread. A test can pass its own dispatcher instead. The fascia config repository is read again
 * on each call, so a store or channel change takes effect on the next request.
 */
class ProductDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val productService: ProductService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProductDataSource {
    /**
     * Fetches one product by SKU with the expand properties, so that variations, information
     * blocks, customisations and the HTML description come back in the same response.
     */
    override suspend fun getProductDetails(
        sku: String,
        isJDxMember: Boolean
    ): Result<Product> = withContext(dispatcher) {
        try {
            // The offline check runs inside the try block. If the network status check throws, the
            // method still returns UnKnownException instead of failing.
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            // Extra query options start empty. For a member the map becomes {"customerLoyalty":
            // "1"}, and for a non-member an empty map is sent.
            val productConfig = hashMapOf<String, String>()
            if (isJDxMember) {
                productConfig[CUSTOMERLOYALITY] = "1"
            }
            // The local name shadows the injected service. The right-hand side still calls the
            // class property, because a Kotlin local is not in scope inside its own initializer.
            val productService = productService.getProductDetails(
                fasciaConfigRepository.storeName,
                sku,
                fasciaConfigRepository.channelName,
                PRODUCT_EXPAND_PROPERTIES,
                productConfig
            )
            // A successful status with a null body and a failed status both give
            // GetProductsFailed, so callers cannot tell the two apart.
            if (productService.isSuccessful) {
                val product = productService.body()
                return@withContext if (product != null) {
                    Result.Success(product)
                } else {
                    Result.Error(GetProductsFailed())
                }
            } else {
                return@withContext Result.Error(GetProductsFailed())
            }
        } catch (e: Exception) {
            // A request that throws, such as a connection or parsing failure, ends up here. Only
            // the stack trace is kept, and the caller sees UnKnownException.
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Looks up a product from a scanned code passed as sku. It uses the same expand properties,
     * but the service takes the channel name after them instead of before.
     */
    override suspend fun getProductFromBarCode(sku: String): Result<Product> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val productService = productService.getProductFromBarCode(
                    fasciaConfigRepository.storeName,
                    sku,
                    PRODUCT_EXPAND_PROPERTIES,
                    fasciaConfigRepository.channelName
                )
                if (productService.isSuccessful) {
                    val product = productService.body()
                    return@withContext if (product != null) {
                        Result.Success(product)
                    } else {
                        Result.Error(GetProductsFailed())
                    }
                } else {
                    return@withContext Result.Error(GetProductsFailed())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    /**
     * The category path or filter string and the query option map are passed straight through. No
     * channel name is sent on this call.
     */
    override suspend fun getProductsWithCategoryOrSearch(
        option: Map<String, String>,
        categoryOrFiltersParams: String
    ): Result<ProductList> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            val productService =
                productService.getProducts(
                    fasciaConfigRepository.storeName,
                    categoryOrFiltersParams,
                    option
                )
            if (productService.isSuccessful) {
                val productList = productService.body()
                return@withContext if (productList != null) {
                    Result.Success(productList)
                } else {
                    Result.Error(GetProductsFailed())
                }
            } else {
                return@withContext Result.Error(GetProductsFailed())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Same as the category search but without the path segment. It is used when the query options
     * alone define the listing.
     */
    override suspend fun getProductsWithoutCategory(option: Map<String, String>): Result<ProductList> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val productService =
                    productService.getProductsWithoutCategory(
                        fasciaConfigRepository.storeName,
                        option
                    )
                if (productService.isSuccessful) {
                    val productList = productService.body()
                    return@withContext if (productList != null) {
                        Result.Success(productList)
                    } else {
                        Result.Error(GetProductsFailed())
                    }
                } else {
                    return@withContext Result.Error(GetProductsFailed())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    /**
     * Loads the resized images for a product's spin view. This is the only method here that also
     * treats an empty list as a failure.
     */
    override suspend fun getImageSpinSet(
        sku: String
    ): Result<List<ResizedMainImage>> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            val spinService =
                productService.getImageSpinSet(
                    fasciaConfigRepository.storeName,
                    sku,
                    fasciaConfigRepository.channelName
                )
            if (spinService.isSuccessful) {
                val spinList = spinService.body()
                return@withContext if (spinList != null) {
                    // Three outcomes are kept apart: a non-empty list gives Success, an empty list
                    // gives NoResizeImageListFound, and a null body gives GetImageSpinSetFailed,
                    // as does a failed HTTP status.
                    if (spinList.isNotEmpty()) {
                        Result.Success(spinList)
                    } else
                        Result.Error(NoResizeImageListFound())
                } else {
                    Result.Error(GetImageSpinSetFailed())
                }
            } else {
                return@withContext Result.Error(GetImageSpinSetFailed())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Asks for the stock of one SKU at the given store ID. Both a failed status and a null body
     * give GetStoreAvailabilitiesFailed.
     */
    override suspend fun getStoreStockForProduct(
        sku: String,
        storeId: String
    ): Result<StoreAvailabilities> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) {
                return@withContext Result.Error(NoNetworkException())
            }
            val availabilityService =
                productService.getStoreStockForProduct(
                    fasciaConfigRepository.storeName,
                    sku,
                    storeId,
                    fasciaConfigRepository.channelName
                )
            if (availabilityService.isSuccessful) {
                val availabilities = availabilityService.body()
                return@withContext if (availabilities != null) {
                    Result.Success(availabilities)
                } else {
                    Result.Error(GetStoreAvailabilitiesFailed())
                }
            } else {
                return@withContext Result.Error(GetStoreAvailabilitiesFailed())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Request constants shared by the product detail and barcode lookups.
     */
    companion object {
        /**
         * This is sent as one comma-separated value. Adding a name here widens what both lookups
         * return.
         */
        const val PRODUCT_EXPAND_PROPERTIES =
            "variations,informationBlocks,customisations,descriptionhtml"
        /**
         * This is the key added to the product detail options when the caller is a member.
         */
        const val CUSTOMERLOYALITY = "customerLoyalty"
    }
}
