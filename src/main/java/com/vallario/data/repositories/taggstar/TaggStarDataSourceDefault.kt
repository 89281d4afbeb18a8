/*
 * Sends four kinds of tracking events to the TaggStar service on the injected dispatcher: basket,
 * category and product visits, plus order conversions, each under a key the caller supplies. Every
 * method follows the same path. It returns NoNetworkException when offline; otherwise it calls the
 * service and wraps a non-null body in Success. A failed response or a null body gives that
 * event's own failure exception, and a thrown exception becomes UnKnownException, so callers
 * receive errors as Result values.
 */
package com.vallario.data.repositories.taggstar

import com.vallario.data.api.services.TaggStarService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.taggstar.BasketVisit
import com.vallario.domain.entities.taggstar.CategoryVisit
import com.vallario.domain.entities.taggstar.OrderConversion
import com.vallario.domain.entities.taggstar.ProductVisit
import com.vallario.domain.entities.taggstar.TaggStarResponse
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.taggstar.FailedToCreateBasketVisit
import com.vallario.domain.exception.taggstar.FailedToCreateCategoryVisit
import com.vallario.domain.exception.taggstar.FailedToCreateOrderVisit
import com.vallario.domain.exception.taggstar.FailedToCreateProductVisit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Unlike the barcode data source, this class has no default dispatcher, so one must be injected.
 */
internal class TaggStarDataSourceDefault(
    private val taggStarService: TaggStarService,
    private val networkStatus: NetworkStatus,
    private val dispatcher: CoroutineDispatcher
) : TaggStarDataSource {

    override suspend fun createBasketVisit(key: String, visit: BasketVisit) =
        withContext(dispatcher) {
            try {
                // The offline check comes first so no request is attempted without a network;
                // after it, the key and visit go to the service unchanged.
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                val call = taggStarService.createBasketVisit(key, visit)
                when (call.isSuccessful) {
                    true -> {
                        // Returning from inside let leaves withContext with Success, so the elvis
                        // branch runs only when the body is null.
                        call.body()?.let { body ->
                            return@withContext Result.Success(body)
                        } ?: return@withContext Result.Error(
                            FailedToCreateBasketVisit()
                        )
                    }
                    // An unsuccessful response gives the same error as a missing body, so callers
                    // cannot tell the two apart.
                    false -> return@withContext Result.Error(
                        FailedToCreateBasketVisit()
                    )
                }
            } catch (e: Exception) {
                // Catching Exception also covers errors from isOnline and from reading the
                // response, and all of them are reported as UnKnownException.
                e.printStackTrace()
                return@withContext Result.Error(
                    UnKnownException()
                )
            }
        }

    /**
     * Same flow as createBasketVisit, with FailedToCreateCategoryVisit for an unsuccessful
     * response or a null body.
     */
    override suspend fun createCategoryVisit(key: String, visit: CategoryVisit) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                val call = taggStarService.createCategoryVisit(key, visit)
                when (call.isSuccessful) {
                    true -> {
                        call.body()?.let { body ->
                            return@withContext Result.Success(body)
                        } ?: return@withContext Result.Error(
                            FailedToCreateCategoryVisit()
                        )
                    }
                    false -> return@withContext Result.Error(
                        FailedToCreateCategoryVisit()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(
                    UnKnownException()
                )
            }
        }

    /**
     * Same flow as the visit methods, but an order conversion failure is reported as
     * FailedToCreateOrderVisit.
     */
    override suspend fun createOrderConversion(key: String, conversion: OrderConversion) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                // The conversion object is sent as given; nothing here checks its contents.
                val call = taggStarService.createOrderConversion(key, conversion)
                when (call.isSuccessful) {
                    true -> {
                        call.body()?.let { body ->
                            return@withContext Result.Success(body)
                        } ?: return@withContext Result.Error(
                            FailedToCreateOrderVisit()
                        )
                    }
                    false -> return@withContext Result.Error(
                        FailedToCreateOrderVisit()
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(
                    UnKnownException()
                )
            }
        }

    /**
     * Same flow again for product visits; failures map to FailedToCreateProductVisit.
     */
    override suspend fun createProductVisit(key: String, visit: ProductVisit) =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(
                        NoNetworkException()
                    )
                }
                val call = taggStarService.createProductVisit(key, visit)
                when (call.isSuccessful) {
                    true -> {
                        call.body()?.let { body ->
                            return@withContext Result.Success(body)
                        } ?: return@withContext Result.Error(
                            FailedToCreateProductVisit()
                        )
                    }
                    false -> return@withContext Result.Error(
                        FailedToCreateProductVisit()
                    )
                }
            } catch (e: Exception) {
                // As in the other methods, the stack trace is printed and the cause is dropped, so
                // only the generic UnKnownException reaches the caller.
                e.printStackTrace()
                return@withContext Result.Error(
                    UnKnownException()
                )
            }
        }
}
