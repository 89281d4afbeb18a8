package com.vallario.data.repositories.config

import com.vallario.domain.entities.auth.Credentials

/**
 * How the app's calls are signed and logged: the store has no Hawk credentials, and request
 * logging is off.
 */
class NetworkConfiguration {

    val isApiLoggingEnabled: Boolean = false

    val credentials: Credentials = Credentials("", "")
}
