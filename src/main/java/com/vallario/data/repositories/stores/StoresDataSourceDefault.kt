/*
 * Fetches store lists, store searches and single-store details from StoreLocatorService and turns
 * each outcome into a Result. Each method builds a query map from the constants below and the
 * fascia config's channel, then switches to the injected dispatcher. There it checks NetworkStatus
 * and calls the service with the configured store name. A body becomes Success, an empty body a
 * not-found error, a non-2xx reply StoresException, being offline NoNetworkException, and any
 * thrown exception UnKnownException. The class keeps no state between calls beyond its injected
 * collaborators.
 */
package com.vallario.data.repositories.stores

import com.vallario.data.api.services.StoreLocatorService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.stores.NoStoreDetailsFoundException
import com.vallario.domain.exception.stores.NoStoresListFoundException
import com.vallario.domain.exception.stores.StoresException
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Network calls run on dispatcher, which defaults to Dispatchers.IO; passing another dispatcher
 * moves all four requests onto it.
 */
class StoresDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val storeLocatorService: StoreLocatorService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : StoresDataSource {
    /**
     * Query parameter names and fixed values sent to the store locator; the trailing comments show
     * the value form each key takes.
     */
    companion object {
        private const val QUERY_KEY = "query" //query=string
        private const val FROM_KEY = "from" //from=number
        private const val SUMMARY_KEY = "summary" //summary=true
        private const val TITLE_CASE_KEY = "titlecase" //titlecase=country
        private const val TITLE_CASE_VALUE = "country"
        private const val CHANNEL_KEY = "channel"
        private const val EXPAND_KEY = "expand"
        private const val EXPAND_MEDIA_CONTENTS = "storeLocationMediaContents"}

    /**
     * Requests the list starting at offset 0 with summary=true, titlecase=country, the channel and
     * expanded media contents in one call; no further offsets are fetched here.
     */
    override suspend fun getAllStores(): Result<Stores> {
        val queries: HashMap<String,String> = HashMap()
        queries[FROM_KEY] = "0"
        queries[SUMMARY_KEY] = true.toString()
        queries[TITLE_CASE_KEY] = TITLE_CASE_VALUE
        // channelName is read on the caller's context before withContext, while storeName is read
        // later on the dispatcher.
        queries[CHANNEL_KEY] = fasciaConfigRepository.channelName
        queries[EXPAND_KEY] = EXPAND_MEDIA_CONTENTS
        return withContext(dispatcher) {
            try {
                // When offline no request is made at all, so the service is never hit and
                // NoNetworkException comes back straight away.
                if (networkStatus.isOnline()) {
                    val storeName = fasciaConfigRepository.storeName
                    val response = storeLocatorService.getAllStores(storeName, queries)

                    if (response.isSuccessful) {
                        // A 2xx reply with a null body is kept apart from an HTTP failure: it
                        // yields NoStoresListFoundException rather than StoresException.
                        response.body()?.let { responseData ->
                            return@withContext Result.Success(responseData)
                        } ?: run {
                            return@withContext Result.Error(NoStoresListFoundException())
                        }
                    } else {
                        // Any non-2xx status, such as 404 or 500, maps to the same
                        // StoresException, and the status code is not passed on.
                        return@withContext Result.Error(StoresException())
                    }
                } else {
                    return@withContext Result.Error(NoNetworkException())
                }
            } catch (ex: Exception) {
                // Exceptions from isOnline, the service call or body conversion are only printed
                // here, and control falls through to the return below.
                ex.printStackTrace()
            }
            // Reached only after an exception, since every other branch has already returned.
            return@withContext Result.Error(UnKnownException())
        }
    }

    override suspend fun getSearchStores(query: String): Result<Stores> {
        val queries: HashMap<String,String> = HashMap()
        // An empty query leaves the key out, so "" sends only channel, while "york" sends
        // query=york plus channel.
        if(query.isNotEmpty()){
            queries[QUERY_KEY] = query
        }
        queries[CHANNEL_KEY] = fasciaConfigRepository.channelName
        return withContext(dispatcher) {
            try {
                if (networkStatus.isOnline()) {
                    val storeName = fasciaConfigRepository.storeName
                    val response = storeLocatorService.getStoresBySearch (storeName, queries)

                    if (response.isSuccessful) {
                        response.body()?.let { responseData ->
                            return@withContext Result.Success(responseData)
                        } ?: run {
                            return@withContext Result.Error(NoStoresListFoundException())
                        }
                    } else {
                        return@withContext Result.Error(StoresException())
                    }
                } else {
                    return@withContext Result.Error(NoNetworkException())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Follows the same flow as getAllStores, but storeId goes to the service as its own argument
     * rather than in the query map.
     */
    override suspend fun getStoreDetails(storeId: String): Result<StoreDetails> {
        val queries: HashMap<String,String> = HashMap()
        queries[CHANNEL_KEY] = fasciaConfigRepository.channelName
        queries[EXPAND_KEY] = EXPAND_MEDIA_CONTENTS
        return withContext(dispatcher) {
            try {
                if (networkStatus.isOnline()) {
                    val storeName = fasciaConfigRepository.storeName
                    val response = storeLocatorService.getStoreDetails(storeName, storeId, queries)
                    if (response.isSuccessful) {
                        response.body()?.let { responseData ->
                            return@withContext Result.Success(responseData)
                        } ?: run {
                            // A successful reply with no body is reported as a missing store
                            // rather than a server error.
                            return@withContext Result.Error(NoStoreDetailsFoundException())
                        }
                    } else {
                        return@withContext Result.Error(StoresException())
                    }
                } else {
                    return@withContext Result.Error(NoNetworkException())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Same flow and same channel and expand queries as getStoreDetails, but the store is looked up
     * by client id through a separate service call.
     */
    override suspend fun getStoreDetailsByClientID(clientId: String): Result<StoreDetails> {
        val queries: MutableMap<String,String> = HashMap<String, String>()
        queries[CHANNEL_KEY] = fasciaConfigRepository.channelName
        queries[EXPAND_KEY] = EXPAND_MEDIA_CONTENTS
        return withContext(dispatcher) {
            try {
                if (networkStatus.isOnline()) {
                    val storeName = fasciaConfigRepository.storeName
                    val response = storeLocatorService.getStoreDetailsByClientID(storeName, clientId, queries)
                    if (response.isSuccessful) {
                        response.body()?.let { responseData ->
                            return@withContext Result.Success(responseData)
                        } ?: run {
                            // As in getStoreDetails, a successful but empty reply yields
                            // NoStoreDetailsFoundException.
                            return@withContext Result.Error(NoStoreDetailsFoundException())
                        }
                    } else {
                        return@withContext Result.Error(StoresException())
                    }
                } else {
                    return@withContext Result.Error(NoNetworkException())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Like the other methods, this is reached only when an exception was caught and
            // printed above.
            return@withContext Result.Error(UnKnownException())
        }
    }
}
