package com.vallario.data.api.interceptors

import com.vallario.domain.repositories.FasciaConfigRepository
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

/** Sends the store's commerce API key with every request. */
class CommerceAuthInterceptor(private val fasciaConfigRepository: FasciaConfigRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val apiKey = fasciaConfigRepository.apiKey
        val request = chain.request()
        return chain.proceed(
            if (apiKey.isNullOrEmpty()) request else request.newBuilder().header(HEADER_API_KEY, apiKey).build()
        )
    }

    companion object {
        const val HEADER_API_KEY = "X-API-Key"
        const val HEADER_TRACE_ID = "X-Trace-Id"

        /** This process's trace id, which the legacy services send under HEADER_TRACE_ID. */
        val TRACE_ID: String = UUID.randomUUID().toString()
    }
}
