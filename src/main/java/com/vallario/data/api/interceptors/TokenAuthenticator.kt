package com.vallario.data.api.interceptors

import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.domain.common.Result
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by exchanging the stored refresh token for a new access token, saving it and
 * retrying the request once with it. Without a valid refresh token, or when the refresh fails or
 * the retry is refused again, the 401 goes back to the caller.
 */
class TokenAuthenticator(
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val customerDataStore: CustomerDataStore,
    private val customerAuthDataSource: CustomerAuthDataSource
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val refreshToken = customerDataStore.refreshToken
        if (refreshToken.isNullOrEmpty() || !customerDataStore.isRefreshTokenValid(System.currentTimeMillis())) {
            return null
        }
        val result = runBlocking { customerAuthDataSource.loginWithRefreshToken(refreshToken) }
        if (result !is Result.Success) return null
        customerDataStore.saveAccessToken(result.data, System.currentTimeMillis())
        val token = result.data.accessToken ?: return null
        return response.request.newBuilder()
            .header(HawkInterceptor.AUTHORIZATION, AccessTokenAuthInterceptor.bearer(token))
            .build()
    }
}
