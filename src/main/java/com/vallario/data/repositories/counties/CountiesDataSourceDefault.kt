/*
 * Fetches the address counties for the current store through remoteCall, so offline, failed and
 * thrown requests all come back as Result.Error.
 */
package com.vallario.data.repositories.counties

import com.vallario.data.api.services.CountiesService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.remoteCall
import com.vallario.domain.common.Result
import com.vallario.domain.entities.counties.County
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher

class CountiesDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val countiesService: CountiesService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher
) : CountiesDataSource {

    override suspend fun getAddressCounties(): Result<List<County>> =
        remoteCall(networkStatus, dispatcher) {
            // storeName is read inside the request block, on each fetch and only when online.
            countiesService.getAddressCounties(fasciaConfigRepository.storeName)
        }
}
