package com.vallario.data.api.interceptors

import com.vallario.data.repositories.customer.CustomerDataStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the logged-in customer's access token as a bearer token on requests that carry no other
 * authorization. An expired token is sent too; the server's 401 then reaches TokenAuthenticator.
 */
class AccessTokenAuthInterceptor(private val customerDataStore: CustomerDataStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = customerDataStore.accessToken
        if (token.isNullOrEmpty() || request.header(HawkInterceptor.AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(HawkInterceptor.AUTHORIZATION, bearer(token)).build())
    }

    companion object {
        fun bearer(token: String) = "Bearer $token"
    }
}
