/*
 * Fetches one Get the Look collection or one inspiration through remoteCall, using the network
 * status and the injected dispatcher. Each request carries the store name from the fascia config,
 * the id asked for and a query map built by query. The collection call expands inspirations as
 * well as the tagged image and products. The single inspiration call expands only the tagged image
 * and products, so its response carries less than a collection does.
 */
package com.vallario.data.repositories.getthelook

import com.vallario.data.api.services.GetTheLookService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.getthelook.GetTheLookParent
import com.vallario.domain.entities.getthelook.Inspiration
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

class GetTheLookDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val getTheLookService: GetTheLookService,
    private val dispatcher: CoroutineDispatcher
) : GetTheLookDataSource {

    override suspend fun getInspirationCollection(collectionId: String): Result<GetTheLookParent> =
        remoteCall(networkStatus, dispatcher) {
            getTheLookService.getInspirationCollection(
                fasciaConfigRepository.storeName, collectionId, query(COLLECTION_EXPAND)
            )
        }

    override suspend fun getInspiration(inspirationId: String): Result<Inspiration> =
        remoteCall(networkStatus, dispatcher) {
            getTheLookService.getInspiration(
                fasciaConfigRepository.storeName, inspirationId, query(INSPIRATION_EXPAND)
            )
        }

    /**
     * Builds a new map on each call and reads the channel name from the fascia config at that
     * moment; for example, the inspiration call sends {channel=<channelName>,
     * expand=taggedImage,products}.
     */
    private fun query(expand: String) =
        hashMapOf(CHANNEL to fasciaConfigRepository.channelName, EXPAND to expand)

    companion object {
        private const val CHANNEL = "channel"
        private const val EXPAND = "expand"
        private const val COLLECTION_EXPAND = "inspirations,taggedImage,products"
        private const val INSPIRATION_EXPAND = "taggedImage,products"
    }
}
