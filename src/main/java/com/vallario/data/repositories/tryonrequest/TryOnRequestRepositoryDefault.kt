package com.vallario.data.repositories.tryonrequest

import com.vallario.domain.common.Result
import com.vallario.domain.entities.tryonrequest.TryOnRequests
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.TryOnRequestRepository

/**
 * A shopper without an account is known by the device's own user id. The requests listed are those
 * at the store of the last request.
 */
class TryOnRequestRepositoryDefault(
    private val tryOnRequestDataSource: TryOnRequestDataSource,
    private val tryOnRequestDataStore: TryOnRequestDataStore
) : TryOnRequestRepository {

    override suspend fun getTryonRequestsForUser(userId: String): Result<TryOnRequests> {
        val storeId = tryOnRequestDataStore.getStoreId() ?: return Result.Error(UnKnownException())
        return tryOnRequestDataSource.getTryonRequestsForUser(userOrDevice(userId), storeId)
    }

    override suspend fun addTryonRequest(userId: String, productId: String, storeId: String): Result<TryOnRequests> {
        tryOnRequestDataStore.saveStoreId(storeId)
        return tryOnRequestDataSource.addTryonRequest(userOrDevice(userId), productId, "", storeId)
    }

    private fun userOrDevice(userId: String) = userId.ifEmpty { tryOnRequestDataStore.getUserId() }
}
