package app.di

import ay.a_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import mx.w_2
import mx.z_2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule2 {
    /**
     * The base URL comes from whichever Retrofit the caller passes in.
     */
    fun createHomeContentService(retrofit: Retrofit): HomeContentService {
        return retrofit.create(HomeContentService::class.java)
    }

    fun createAmazonHomeContentService(retrofit: Retrofit): AmazonHomeContentService {
        return retrofit.create(AmazonHomeContentService::class.java)
    }

    fun createContentV2Retrofit(gson: Gson, httpClient: z_2): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://content.example/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
    }

    /**
     * The trailing slash lets relative service paths resolve inside the content-editor directory.
     */
    fun createContentRetrofit(gson: Gson, httpClient: z_2): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://assets.example/client-resources/content-editor/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
    }

    /**
     * Both Retrofit builders take this client, so its interceptor applies to every content
     * request.
     */
    fun createHttpClient(httpLoggingInterceptor: w_2): z_2 {
        return z_2.a_2()
            .a(httpLoggingInterceptor)
            .d()
    }

    fun createLoggingInterceptor(): w_2 {
        return a_2().apply {
            d(a_2.a_3.BODY)
        }
    }

    /**
     * Default Gson settings; the same instance feeds both converter factories.
     */
    fun createGson(): Gson {
        return GsonBuilder().create()
    }
}
