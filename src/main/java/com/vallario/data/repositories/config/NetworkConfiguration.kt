package com.vallario.data.repositories.config

import com.vallario.domain.entities.auth.Credentials
import config.AppConfig

/**
 * Where the app's calls go and how they are signed: the shop API base URL is the setting that
 * AppConfig reads (system property shop.api.url, else the string resource shop_api_url). The store
 * has no Hawk credentials, and request logging is off.
 */
class NetworkConfiguration {

    val baseUrl: String get() = AppConfig.getInstance().baseUrl

    val isApiLoggingEnabled: Boolean = false

    val credentials: Credentials = Credentials("", "")
}
