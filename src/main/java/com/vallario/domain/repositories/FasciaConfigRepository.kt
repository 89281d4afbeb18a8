package com.vallario.domain.repositories

import com.vallario.domain.entities.auth.Credentials

/**
 * The store's settings that the network layer reads. baseUrl is the shop API's base URL; the
 * other hosts derive from it, so one setting points every call at one server.
 */
interface FasciaConfigRepository {
    val storeName: String
    val channelName: String
    val baseUrl: String?
    val homeContentEditorBaseUrl: String get() = baseUrl!!
    val amazonContentEditorBaseUrl: String get() = baseUrl!!
    val socialWallUrl: String get() = baseUrl!!
    val taggStarUrl: String get() = baseUrl!!
    val curalateBaseUrl: String get() = baseUrl!!
    val liveSearchUrl: String get() = baseUrl!!
    val isApiLoggingEnabled: Boolean

    /** Hawk identifier and key; empty when the store has none. */
    val credentials: Credentials
    val oauth2storeCredential: String?

    /** Sent by CommerceAuthInterceptor and SocialWallAuthInterceptor; null sends none. */
    val apiKey: String?
    val socialWallApiKey: String?

    /** The social wall story and the Curalate data source of the store; null when it has none. */
    val socialWallStoryId: String? get() = null
    val curalateDataSourceId: String? get() = null
}
