package com.vallario.data.api.interceptors

import com.vallario.data.common.HawkUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/**
 * Signs the OAuth2 token requests with Hawk, using the store's OAuth2 client credentials as the
 * Hawk id and key. oauth2storeCredential is the stored, encrypted form of those credentials; it is
 * kept as it is. Without credentials requests go unsigned.
 */
class HawkInterceptor(
    private val identifier: String,
    private val key: String,
    private val oauth2storeCredential: String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        if (identifier.isEmpty() || key.isEmpty() || !url.encodedPath.contains(OAUTH2_PATH)) {
            return chain.proceed(request)
        }
        val ts = System.currentTimeMillis() / 1000
        val nonce = UUID.randomUUID().toString().substring(0, 8)
        val resource = url.encodedPath + (url.encodedQuery?.let { "?$it" } ?: "")
        val mac = HawkUtils.mac(key, ts, nonce, request.method, resource, url.host, url.port)
        return chain.proceed(
            request.newBuilder()
                .header(AUTHORIZATION, "Hawk id=\"$identifier\", ts=\"$ts\", nonce=\"$nonce\", mac=\"$mac\"")
                .build()
        )
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        const val OAUTH2_PATH = "/oauth2/"
    }
}
