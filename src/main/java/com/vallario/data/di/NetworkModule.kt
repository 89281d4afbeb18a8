/*
 * Builds the app's HTTP stack for dependency injection, in layers that each provider feeds to the
 * next. Values from FasciaConfigRepository and CustomerDataStore configure the interceptors, the
 * interceptors are put together into three OkHttpClient flavours, each client gets a base URL and
 * the shared Gson to form a Retrofit, and retrofit.create turns each Retrofit into a service
 * interface. The qualifier-style annotations pair each provider with the parameters that consume
 * it, because many bindings share the types Interceptor, OkHttpClient, Retrofit or Gson. Most
 * URLs, credentials and flags are read once, when their singleton is first built, so later changes
 * to the repositories do not reach objects that already exist.
 */
package com.vallario.data.di

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vallario.data.api.adapter.BannerTypeAdapter
import com.vallario.data.api.adapter.NavigationTypeAdapter
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter
import com.vallario.data.api.interceptors.AccessTokenAuthInterceptor
import com.vallario.data.api.interceptors.CommerceAuthInterceptor
import com.vallario.data.api.interceptors.HawkInterceptor
import com.vallario.data.api.interceptors.SocialWallAuthInterceptor
import com.vallario.data.api.interceptors.TokenAuthenticator
import com.vallario.data.api.services.AddressService
import com.vallario.data.api.services.AmazonHomeContentService
import com.vallario.data.api.services.BrandsListService
import com.vallario.data.api.services.CartService
import com.vallario.data.api.services.ConfigurationService
import com.vallario.data.api.services.CountiesService
import com.vallario.data.api.services.CountriesService
import com.vallario.data.api.services.CuralateService
import com.vallario.data.api.services.CustomerAuthService
import com.vallario.data.api.services.CustomerService
import com.vallario.data.api.services.FAQService
import com.vallario.data.api.services.GetTheLookService
import com.vallario.data.api.services.GiftCardService
import com.vallario.data.api.services.HomeContentService
import com.vallario.data.api.services.LiveSearchService
import com.vallario.data.api.services.RendavoService
import com.vallario.data.api.services.NavigationService
import com.vallario.data.api.services.OrdersService
import com.vallario.data.api.services.PaymentServices
import com.vallario.data.api.services.ProductService
import com.vallario.data.api.services.SocialWallService
import com.vallario.data.api.services.StockCheckerService
import com.vallario.data.api.services.StoreBarcodeService
import com.vallario.data.api.services.StoreLocatorService
import com.vallario.data.api.services.TaggStarService
import com.vallario.data.api.services.TrendingSearchService
import com.vallario.data.api.services.TryOnRequestService
import com.vallario.data.api.services.WishListService
import com.vallario.data.common.DefaultAppNetworkStatus
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.domain.entities.auth.Credentials
import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody
import com.vallario.domain.entities.socialwall.Navigation
import com.vallario.domain.navigation.Banner
import com.vallario.domain.navigation.SubNav
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.FasciaConfigRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@InstallIn(SingletonComponent::class)
@Module
object NetworkModule {
    /**
     * Each annotation class below marks one binding. It is placed on the provider and on every
     * parameter that should receive that particular instance of a shared type.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuthOkHttpClient

    @Retention(AnnotationRetention.RUNTIME)
    annotation class NonAuthOkHttpClient

    /**
     * Marks the interceptor built from the repository's Hawk credentials, not an interceptor of a
     * class with this name.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class HawInterceptor

    @Retention(AnnotationRetention.RUNTIME)
    annotation class HttpLoggingInterceptors

    /**
     * Marks the client with the same interceptors as the NonAuth client but no TokenAuthenticator.
     * A 401 response on it is returned to the caller unchanged.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CustomerAuthOkHttpClient

    /**
     * Marks the client that carries only the social wall auth and logging interceptors, with none
     * of the commerce, Hawk or access-token headers.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SocialAuthOkHttpClient
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AccessTokenAuthInterceptors

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CommerceAuthInterceptors

    @Retention(AnnotationRetention.RUNTIME)
    annotation class SocialWallAuthInterceptors

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TokenAuthenticators

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuthRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CustomerAuthRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class StoresBarcodeRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TaggStarRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class NonAuthRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AmazonContentEditorRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CuralateRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ContentEditorRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class DefaultNetworkStatus

    /**
     * Two Gson bindings exist: the plural name holds four type adapters and is shared by every
     * Retrofit here, while the singular name holds only the reset-delivery adapter.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CustomGsonWithTypeAdapters

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CustomGsonWithTypeAdapter

    @Retention(AnnotationRetention.RUNTIME)
    annotation class LiveSearchRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    annotation class SocialWallRetrofit

    /**
     * Used as seconds via TimeUnit.SECONDS, so every client waits up to 120 s to open a
     * connection.
     */
    private const val NETWORK_TIME_OUT = 120L
    /**
     * Read and write share one value. OkHttp applies these per socket operation, so a slow but
     * steady response can take longer than 120 s in total.
     */
    private const val READ_WRITE_TIME_OUT = 120L

    /**
     * Scoped as a singleton, so every consumer of this qualifier shares one
     * DefaultAppNetworkStatus bound to the injected Context.
     */
    @Singleton
    @DefaultNetworkStatus
    @Provides
    fun provideNetworkStatus(context: Context): NetworkStatus = DefaultAppNetworkStatus(context)

    /**
     * One instance is shared by the NonAuth and CustomerAuth clients. It receives
     * CustomerDataStore, the same store the TokenAuthenticator gets.
     */
    @Singleton
    @Provides
    @AccessTokenAuthInterceptors
    fun provideAccessTokenInterceptor(
        customerDataStore: CustomerDataStore,
    ): Interceptor = AccessTokenAuthInterceptor(customerDataStore)

    @Singleton
    @Provides
    @CommerceAuthInterceptors
    fun provideCommerceAuthInterceptor(fasciaConfigRepository: FasciaConfigRepository): Interceptor {
        // Added first in both the NonAuth and CustomerAuth clients. OkHttp runs application
        // interceptors in the order they are added, so this one sees each request before the Hawk,
        // access-token and logging interceptors.
        return CommerceAuthInterceptor(fasciaConfigRepository)
    }

    @Singleton
    @Provides
    @SocialWallAuthInterceptors
    fun provideSocialWallAuthInterceptor(fasciaConfigRepository: FasciaConfigRepository): Interceptor {
        // Used only by the social wall client, where it runs before the logging interceptor.
        return SocialWallAuthInterceptor(fasciaConfigRepository)
    }

    /**
     * @return Interceptor used to enable logging verbosity for network requests
     */
    @Singleton
    @Provides
    @HttpLoggingInterceptors
    fun provideHttpLoggingInterceptor(fasciaConfigRepository: FasciaConfigRepository): Interceptor {
        // The flag is read only once, when the singleton is created. Toggling isApiLoggingEnabled
        // later does not change logging for the rest of the process. BODY logs headers and bodies,
        // and NONE logs nothing.
        val logLevel = if (fasciaConfigRepository.isApiLoggingEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Added last in every client, so at BODY level it logs each request after the earlier
        // interceptors have changed it.
        return HttpLoggingInterceptor().apply { level = logLevel }
    }

    /**
     * @return Interceptor used to add default headers to network requests
     */
    @Singleton
    @Provides
    @HawInterceptor
    fun provideHawInterceptor(fasciaConfigRepository: FasciaConfigRepository): Interceptor {
        // The credentials are copied into the interceptor at construction. Changes the repository
        // makes later are not seen by this singleton.
        val credentials: Credentials = fasciaConfigRepository.credentials
        return HawkInterceptor(
            credentials.identifier,
            credentials.key,
            fasciaConfigRepository.oauth2storeCredential
        )
    }

    /***
     * Wraps OkHttpClient with default configuration and interceptor list
     */
    @Singleton
    @Provides
    @NonAuthOkHttpClient
    fun provideNonAuthOkHttp(
        @HttpLoggingInterceptors loggingInterceptor: Interceptor,
        @CommerceAuthInterceptors commerceAuthInterceptor: Interceptor,
        @HawInterceptor hawkInterceptor: Interceptor,
        @AccessTokenAuthInterceptors accessTokenAuth: Interceptor,
        @TokenAuthenticators authenticator: TokenAuthenticator,
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(NETWORK_TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(READ_WRITE_TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(READ_WRITE_TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(commerceAuthInterceptor)
        .addInterceptor(hawkInterceptor)
        .addInterceptor(accessTokenAuth)
        .addInterceptor(loggingInterceptor)
        .authenticator(authenticator)
        .build()

    /***
     * Wraps OkHttpClient with default configuration and interceptor list
     */
    @Singleton
    @Provides
    @CustomerAuthOkHttpClient
    fun provideCuatomerAuthOkHttp(
        @HttpLoggingInterceptors loggingInterceptor: Interceptor,
        @CommerceAuthInterceptors commerceAuthInterceptor: Interceptor,
        @HawInterceptor hawkInterceptor: Interceptor,
        @AccessTokenAuthInterceptors accessTokenAuth: Interceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(NETWORK_TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(READ_WRITE_TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(READ_WRITE_TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(commerceAuthInterceptor)
        .addInterceptor(hawkInterceptor)
        .addInterceptor(accessTokenAuth)
        .addInterceptor(loggingInterceptor)
        .build()

    /***
     * Wraps OkHttpClient with default configuration and interceptor list
     */
    @Singleton
    @Provides
    @SocialAuthOkHttpClient
    fun provideSocialWallAuthOkHttp(
        @HttpLoggingInterceptors loggingInterceptor: Interceptor,
        @SocialWallAuthInterceptors socialWallAuthInterceptor: Interceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(NETWORK_TIME_OUT, TimeUnit.SECONDS)
        .readTimeout(READ_WRITE_TIME_OUT, TimeUnit.SECONDS)
        .writeTimeout(READ_WRITE_TIME_OUT, TimeUnit.SECONDS)
        .addInterceptor(socialWallAuthInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * General retrofit builder that can be extended as required
     */
    @Provides
    @NonAuthRetrofit
    fun provideNonAuthRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        fasciaConfigRepository: FasciaConfigRepository,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.baseUrl!!)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Unscoped, but its only consumer here, provideAmazonFallBackService, is a singleton, so it is
     * in effect built once. It uses the NonAuth client and the shared Gson, and only the base URL
     * differs from the other Retrofits. Retrofit rejects a base URL whose path does not end in a
     * slash.
     */
    @Provides
    @AmazonContentEditorRetrofit
    fun provideAmazonFallBackRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.amazonContentEditorBaseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Same base URL and Gson as the NonAuth Retrofit, but built on the client without an
     * authenticator. The !! throws a NullPointerException as soon as this is injected with a null
     * baseUrl.
     */
    @Provides
    @CustomerAuthRetrofit
    fun provideCustomerAuthRetrofit(
        @CustomerAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.baseUrl!!)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Unscoped, and its consumer provideSocialWallAuthService is also unscoped. Each
     * SocialWallService injection therefore builds a new Retrofit and a new proxy, while the
     * client and Gson stay shared singletons.
     */
    @Provides
    @SocialWallRetrofit
    fun provideSocialWallService(
        @SocialAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        fasciaConfigRepository: FasciaConfigRepository,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.socialWallUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Unscoped, so each injection builds a new Gson. Only ResetDeliveryAddressRequestBody gets the
     * custom adapter, and every other type falls back to Gson's default reflection. No provider in
     * this module requests this binding.
     */
    @Provides
    @CustomGsonWithTypeAdapter
    fun provideGsonWithTypeAdapters(resetDeliveryTypeAdapter: ResetDeliveryTypeAdapter): Gson =
        com.google.gson.GsonBuilder()
            .registerTypeAdapter(
                ResetDeliveryAddressRequestBody::class.java,
                resetDeliveryTypeAdapter
            )
            .create()


    /**
     * A singleton shared by every Retrofit in this module, so the adapters are built once by
     * injection.
     */
    @Singleton
    @Provides
    @CustomGsonWithTypeAdapters
    fun provideGson(
        bannerTypeAdapter: BannerTypeAdapter,
        navigationTypeAdapter: NavigationTypeAdapter,
        socialWallNavigationTypeAdapter: SocialWallNavigationTypeAdapter,
        resetDeliveryTypeAdapter: ResetDeliveryTypeAdapter,
    ): Gson {
        // registerTypeAdapter matches only the exact class given. Subclasses of Banner, SubNav,
        // Navigation or ResetDeliveryAddressRequestBody still go through default reflection.
        return GsonBuilder()
            .registerTypeAdapter(Banner::class.java, bannerTypeAdapter)
            .registerTypeAdapter(SubNav::class.java, navigationTypeAdapter)
            .registerTypeAdapter(Navigation::class.java, socialWallNavigationTypeAdapter)
            .registerTypeAdapter(ResetDeliveryAddressRequestBody::class.java, resetDeliveryTypeAdapter)
            .create()
    }

    /**
     * Shares the NonAuth client with its interceptors and authenticator, and points at
     * taggStarUrl, read once because the binding is a singleton.
     */
    @Singleton
    @Provides
    @TaggStarRetrofit
    fun provideTaggStarRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.taggStarUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Feeds HomeContentService. The base URL is homeContentEditorBaseUrl, in contrast to the
     * Amazon Retrofit, which uses amazonContentEditorBaseUrl for the same kind of content.
     */
    @Singleton
    @Provides
    @ContentEditorRetrofit
    fun provideHomeContentRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.homeContentEditorBaseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Built like the other singleton Retrofits, with curalateBaseUrl as its only difference.
     */
    @Singleton
    @Provides
    @CuralateRetrofit
    fun provideCuralateRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        fasciaConfigRepository: FasciaConfigRepository,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.curalateBaseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * OkHttp calls an authenticator when a response is 401 and retries with the request it
     * returns. It is installed only on the NonAuth client, so cart, wish-list, customer-auth and
     * orders calls, which go through CustomerAuthRetrofit, get no such retry.
     */
    @Singleton
    @Provides
    @TokenAuthenticators
    fun providesTokenAuthenticator(
        fasciaConfigRepository: FasciaConfigRepository,
        customerDataStore: CustomerDataStore,
        customerAuthDataSource: CustomerAuthDataSource,
    ): TokenAuthenticator {
        // It receives the same singleton CustomerDataStore as the access-token interceptor, so
        // both work on the same stored customer data.
        return TokenAuthenticator(fasciaConfigRepository, customerDataStore, customerAuthDataSource)
    }

    @Singleton
    @Provides
    fun provideHomeContentService(
        @ContentEditorRetrofit retrofit: Retrofit,
    ): HomeContentService = retrofit.create(HomeContentService::class.java)

    /**
     * Resolving this builds the unscoped Amazon Retrofit once and keeps its proxy.
     */
    @Singleton
    @Provides
    fun provideAmazonFallBackService(
        @AmazonContentEditorRetrofit retrofit: Retrofit,
    ): AmazonHomeContentService = retrofit.create(AmazonHomeContentService::class.java)

    /**
     * Like most services below, this uses NonAuthRetrofit. Its proxy holds the single Retrofit
     * that this singleton builds on first use.
     */
    @Singleton
    @Provides
    fun provideTrendingSearchService(
        @NonAuthRetrofit retrofit: Retrofit,
    ): TrendingSearchService = retrofit.create(TrendingSearchService::class.java)

    /**
     * The barcode URL comes from the app configuration and is read only once, the first time this
     * singleton is resolved. The configuration must already hold barcodeServiceURL by then, and
     * later configuration updates do not reach this Retrofit.
     */
    @Singleton
    @Provides
    @StoresBarcodeRetrofit
    fun provideStoreBarcodeRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        @RepositoryModule.DefaultAppConfigRepository appConfigRepository: AppConfigRepository,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)

        .baseUrl(appConfigRepository.getAppConfiguration()?.configuration?.barcodeServiceURL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Unscoped, but provideLiveSearchService is a singleton and captures the one instance it
     * receives.
     */
    @Provides
    @LiveSearchRetrofit
    fun provideLiveSearchRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson,
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.liveSearchUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Not scoped, so every injection site gets a separate proxy backed by a separate Retrofit.
     */
    @Provides
    fun provideSocialWallAuthService(
        @SocialWallRetrofit retrofit: Retrofit,
    ): SocialWallService = retrofit.create(SocialWallService::class.java)

    /**
     * Payment, Rendavo, stock, config, store-locator, product and brand services all share
     * NonAuthRetrofit, and with it the authenticator's 401 retry.
     */
    @Singleton
    @Provides
    fun providePaymentService(@NonAuthRetrofit retrofit: Retrofit): PaymentServices =
        retrofit.create(PaymentServices::class.java)

    @Singleton
    @Provides
    fun provideRendavoService(@NonAuthRetrofit retrofit: Retrofit): RendavoService =
        retrofit.create(RendavoService::class.java)

    @Singleton
    @Provides
    fun provideLiveSearchService(@LiveSearchRetrofit retrofit: Retrofit): LiveSearchService =
        retrofit.create(LiveSearchService::class.java)

    @Singleton
    @Provides
    fun provideStockCheckerService(@NonAuthRetrofit retrofit: Retrofit): StockCheckerService =
        retrofit.create(StockCheckerService::class.java)

    /**
     * ConfigurationService uses NonAuthRetrofit, which depends on fasciaConfigRepository.baseUrl
     * rather than on AppConfigRepository. That keeps it apart from the barcode Retrofit, which
     * needs configuration already loaded.
     */
    @Singleton
    @Provides
    fun provideAppConfigService(@NonAuthRetrofit retrofit: Retrofit): ConfigurationService =
        retrofit.create(ConfigurationService::class.java)

    @Singleton
    @Provides
    fun provideStoreLocatorService(@NonAuthRetrofit retrofit: Retrofit): StoreLocatorService =
        retrofit.create(StoreLocatorService::class.java)

    @Singleton
    @Provides
    fun provideProductService(@NonAuthRetrofit retrofit: Retrofit): ProductService =
        retrofit.create(ProductService::class.java)

    @Singleton
    @Provides
    fun provideBrandsListService(@NonAuthRetrofit retrofit: Retrofit): BrandsListService =
        retrofit.create(BrandsListService::class.java)

    /**
     * Cart calls go through CustomerAuthRetrofit, so they carry the commerce, Hawk and
     * access-token headers but are not retried on 401.
     */
    @Singleton
    @Provides
    fun provideCartService(@CustomerAuthRetrofit retrofit: Retrofit): CartService =
        retrofit.create(CartService::class.java)

    @Singleton
    @Provides
    fun provideWishListService(@CustomerAuthRetrofit retrofit: Retrofit): WishListService =
        retrofit.create(WishListService::class.java)

    /**
     * Uses the only Retrofit whose base URL comes from AppConfigRepository rather than
     * FasciaConfigRepository.
     */
    @Singleton
    @Provides
    fun provideStoresBarcodeService(@StoresBarcodeRetrofit retrofit: Retrofit): StoreBarcodeService =
        retrofit.create(StoreBarcodeService::class.java)

    /**
     * CustomerService goes through the NonAuth Retrofit with the authenticator, while
     * CustomerAuthService below uses the client without one.
     */
    @Singleton
    @Provides
    fun provideCustomerService(@NonAuthRetrofit retrofit: Retrofit): CustomerService =
        retrofit.create(CustomerService::class.java)

    @Singleton
    @Provides
    fun provideCustomerAuthService(@CustomerAuthRetrofit retrofit: Retrofit): CustomerAuthService =
        retrofit.create(CustomerAuthService::class.java)

    @Singleton
    @Provides
    fun provideAddressService(@NonAuthRetrofit retrofit: Retrofit): AddressService =
        retrofit.create(AddressService::class.java)

    /**
     * Orders, like cart, wish list and customer auth, uses CustomerAuthRetrofit.
     */
    @Singleton
    @Provides
    fun provideOrdersService(@CustomerAuthRetrofit retrofit: Retrofit): OrdersService =
        retrofit.create(OrdersService::class.java)

    @Singleton
    @Provides
    fun provideFAQService(@NonAuthRetrofit retrofit: Retrofit): FAQService =
        retrofit.create(FAQService::class.java)

    @Singleton
    @Provides
    fun provideBillingCountriesService(@NonAuthRetrofit retrofit: Retrofit): CountriesService =
        retrofit.create(CountriesService::class.java)

    @Singleton
    @Provides
    fun provideCountiesService(@NonAuthRetrofit retrofit: Retrofit): CountiesService =
        retrofit.create(CountiesService::class.java)

    @Singleton
    @Provides
    fun provideTryOnRequestService(@NonAuthRetrofit retrofit: Retrofit): TryOnRequestService =
        retrofit.create(TryOnRequestService::class.java)

    /**
     * Uses the Curalate Retrofit, whose client is the NonAuth one, so these requests also carry
     * the commerce, Hawk and access-token headers.
     */
    @Singleton
    @Provides
    fun provideCuralateService(@CuralateRetrofit retrofit: Retrofit): CuralateService =
        retrofit.create(CuralateService::class.java)

    @Singleton
    @Provides
    fun provideNavigationService(@NonAuthRetrofit retrofit: Retrofit): NavigationService =
        retrofit.create(NavigationService::class.java)

    @Singleton
    @Provides
    fun provideGetTheLookService(@NonAuthRetrofit retrofit: Retrofit): GetTheLookService =
        retrofit.create(GetTheLookService::class.java)

    @Singleton
    @Provides
    fun provideGiftCardService(@NonAuthRetrofit retrofit: Retrofit): GiftCardService =
        retrofit.create(GiftCardService::class.java)

    /**
     * Uses the TaggStar Retrofit, and requests go through the NonAuth client's full interceptor
     * chain and authenticator.
     */
    @Singleton
    @Provides
    fun provideTaggStarService(@TaggStarRetrofit retrofit: Retrofit): TaggStarService =
        retrofit.create(TaggStarService::class.java)

}
