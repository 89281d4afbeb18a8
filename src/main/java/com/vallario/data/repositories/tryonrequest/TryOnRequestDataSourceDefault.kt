/*
 * Sends try-on requests and lists a user's requests at a store through the try-on service, each
 * call wrapped in remoteCall with the network status and dispatcher. Adding a request builds a
 * query map of user, store and channel, adds the size only when one is given, and URL-encodes
 * every value as UTF-8 before the service receives it.
 */
package com.vallario.data.repositories.tryonrequest

import com.vallario.data.api.services.TryOnRequestService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.tryonrequest.TryOnRequests
import com.vallario.domain.repositories.FasciaConfigRepository
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Asks a store to put a product aside for a shopper to try on, and lists the shopper's requests.
 */
class TryOnRequestDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val service: TryOnRequestService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher
) : TryOnRequestDataSource {

    /**
     * The query is sent encoded as it is built, so its values are encoded here.
     */
    override suspend fun addTryonRequest(
        userId: String,
        productId: String,
        size: String,
        storeId: String
    ): Result<TryOnRequests> {
        val query = hashMapOf(USER_ID to userId, STORE_ID to storeId, CHANNEL to fasciaConfigRepository.channelName)
        // An empty size leaves the size key out instead of sending it blank. The repository always
        // passes an empty size, so the key is never sent from there.
        if (size.isNotEmpty()) query[SIZE] = size
        return remoteCall(networkStatus, dispatcher) {
            // A user id of "a b" reaches the service as "a+b", because URLEncoder encodes a space
            // as a plus sign.
            service.addTryonRequest(
                fasciaConfigRepository.storeName,
                productId,
                query.mapValues { URLEncoder.encode(it.value, "UTF-8") }
            )
        }
    }

    /**
     * Nothing is encoded here; storeId and userId go to the service as given.
     */
    override suspend fun getTryonRequestsForUser(userId: String, storeId: String): Result<TryOnRequests> =
        remoteCall(networkStatus, dispatcher) {
            service.getTryonRequests(fasciaConfigRepository.storeName, storeId, userId)
        }

    companion object {
        private const val USER_ID = "userID"
        private const val STORE_ID = "storeLocationID"
        private const val SIZE = "size"
        private const val CHANNEL = "channel"
    }
}
