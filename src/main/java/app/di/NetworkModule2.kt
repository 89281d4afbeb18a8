/*
 * Builds the network chain as separate steps that a caller wires in order: Gson and a logging
 * interceptor feed an OkHttp client, that client and Gson feed one of two Retrofit instances, and
 * a Retrofit instance yields either home content service. Every call makes new objects, and
 * nothing is held between calls.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import config.AppConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule2 {
    fun createHomeContentService(retrofit: Retrofit): HomeContentService {
        return retrofit.create(HomeContentService::class.java)
    }

    fun createAmazonHomeContentService(retrofit: Retrofit): AmazonHomeContentService {
        return retrofit.create(AmazonHomeContentService::class.java)
    }

    /**
     * Both Retrofit builders differ only in base URL, so setting the one property moves both onto
     * the configured base URL at once.
     */
    fun createContentV2Retrofit(gson: Gson, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(contentHost("https://content.example/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
    }

    fun createContentRetrofit(gson: Gson, httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(contentHost("https://assets.example/client-resources/content-editor/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
    }

    /**
     * A content-editor host: the shop API's while its setting (the system property shop.api.url)
     * is set, as for runs and tests, else the given host.
     */
    private fun contentHost(host: String): String =
        if (System.getProperty("shop.api.url") != null) AppConfig.getInstance().baseUrl else host

    fun createHttpClient(httpLoggingInterceptor: Interceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }

    /**
     * Body level logs headers and full request and response bodies for every call made through the
     * client.
     */
    fun createLoggingInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
    }

    fun createGson(): Gson {
        return GsonBuilder().create()
    }
}
