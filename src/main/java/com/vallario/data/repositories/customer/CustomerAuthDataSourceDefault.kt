/*
 * Obtains access tokens from the customer auth service, either from a username and password or
 * from a refresh token, and wraps the outcome in a Result. Each call first checks connectivity
 * through NetworkStatus. It then sends the store name from FasciaConfigRepository with a fixed
 * grant type and client id, and runs the request on the injected dispatcher, which defaults to the
 * IO dispatcher.
 */
package com.vallario.data.repositories.customer

import com.vallario.data.api.services.CustomerAuthService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.AccessToken
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.customer.FailedToLoginWithUsernamePassword
import com.vallario.domain.exception.customer.FailedToRefreshAccessToken
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerAuthDataSourceDefault(
    val networkStatus: NetworkStatus,
    val fasciaConfigRepository: FasciaConfigRepository,
    val customerAuthService: CustomerAuthService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CustomerAuthDataSource {

    /**
     * Connectivity is checked on the caller's context before switching to the dispatcher, so an
     * offline call returns NoNetworkException without moving to another thread. A successful
     * response with an empty body is handled the same way as a failed response, and both give
     * FailedToLoginWithUsernamePassword. Null credentials are passed to the service unchanged.
     */
    override suspend fun doLogin(userName: String?, password: String?): Result<AccessToken> {
        return if (networkStatus.isOnline()) {
            withContext(dispatcher) {
                val cloudAccessToken = customerAuthService.getAccessToken(
                    fasciaConfigRepository.storeName, GRANT_TYPE, userName, password, CLIENT_ID)
                if (cloudAccessToken.isSuccessful) {
                    cloudAccessToken.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(FailedToLoginWithUsernamePassword())
                } else {
                    Result.Error(FailedToLoginWithUsernamePassword())
                }
            }
        } else {
            Result.Error(NoNetworkException())
        }
    }

    /**
     * Unlike doLogin, this runs the connectivity check inside the dispatcher. Being offline gives
     * NoNetworkException, and a failed response or one without a body gives
     * FailedToRefreshAccessToken.
     */
    override suspend fun loginWithRefreshToken(token: String?): Result<AccessToken> {
        return withContext(dispatcher) {
            if (networkStatus.isOnline()) {
                val cloudAccessToken = customerAuthService.refreshAccessToken(
                    fasciaConfigRepository.storeName, GRANT_TYPE_REFRESH_TOKEN, token, CLIENT_ID)
                if (cloudAccessToken.isSuccessful) {
                    cloudAccessToken.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(FailedToRefreshAccessToken())
                } else {
                    Result.Error(FailedToRefreshAccessToken())
                }
            } else {
                Result.Error(NoNetworkException())
            }
        }
    }

    companion object {
        private const val CONTENT_TYPE = "application/json; charset=utf-8"
        private const val GRANT_TYPE = "password"
        private const val RESET_PASSWORD_PAYLOAD_KEY: String = "username"
        private const val CLIENT_ID: String = "vallario-mobile"
        private const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
    }
}
