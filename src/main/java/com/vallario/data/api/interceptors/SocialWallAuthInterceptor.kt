package com.vallario.data.api.interceptors

import com.vallario.domain.repositories.FasciaConfigRepository
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the social wall's API key to each campaign request as the api_key query parameter. */
class SocialWallAuthInterceptor(private val fasciaConfigRepository: FasciaConfigRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val apiKey = fasciaConfigRepository.socialWallApiKey
        val request = chain.request()
        if (apiKey.isNullOrEmpty()) return chain.proceed(request)
        val url = request.url.newBuilder().setQueryParameter(API_KEY, apiKey).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val API_KEY = "api_key"
    }
}
