package com.vallario.data.repositories.config

import com.vallario.domain.entities.auth.Credentials
import com.vallario.domain.repositories.FasciaConfigRepository

/**
 * The store settings and the shop API host come from the fascia config, the signing from the network
 * configuration; every host derives from the one base URL.
 */
class DefaultFasciaConfigRepository(
    private val fasciaConfigDataStore: FasciaConfigDataStore,
    private val networkConfiguration: NetworkConfiguration
) : FasciaConfigRepository {

    override val storeName: String get() = fasciaConfigDataStore.storeName

    override val channelName: String get() = fasciaConfigDataStore.channelName

    override val baseUrl: String? get() = fasciaConfigDataStore.baseUrl

    override val isApiLoggingEnabled: Boolean get() = networkConfiguration.isApiLoggingEnabled

    override val credentials: Credentials get() = networkConfiguration.credentials

    override val oauth2storeCredential: String? get() = fasciaConfigDataStore.oauth2storeCredential

    override val apiKey: String? get() = fasciaConfigDataStore.apiKey

    override val socialWallApiKey: String? get() = fasciaConfigDataStore.socialWallApiKey

    override val socialWallStoryId: String? get() = fasciaConfigDataStore.socialWallStoryId

    override val curalateDataSourceId: String? get() = fasciaConfigDataStore.curalateDataSourceId
}
