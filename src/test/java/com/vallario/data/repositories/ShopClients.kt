/*
 * Wires the data layer with the same provider functions the app's dependency modules use, so
 * repository tests run against real Retrofit clients and interceptors. A single
 * FasciaConfigRepository, network status, customer data store and Gson feed everything. Session
 * tokens saved by one repository are therefore seen by the interceptors of every client. Two
 * OkHttp stacks are built: the customer-auth one, used for auth and cart calls, and the non-auth
 * one, which also gets a TokenAuthenticator so a 401 triggers a refresh through
 * customerAuthDataSource. Each call of customerRepository or cartRepository runs the providers
 * again.
 */
package com.vallario.data.repositories

import android.content.Context
import com.vallario.data.api.adapter.BannerTypeAdapter
import com.vallario.data.api.adapter.NavigationTypeAdapter
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter
import com.vallario.data.di.NetworkModule
import com.vallario.data.di.RemoteDataSourceModule
import com.vallario.data.di.RepositoryModule
import com.vallario.data.repositories.config.FasciaConfigDataStore
import com.vallario.data.repositories.config.NetworkConfiguration
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.FasciaConfigRepository

/**
 * The API clients as the app's component builds them from NetworkModule, for the store of the fascia properties on
 * the shop API stand-in, which ShopApi.Runner starts and points the setting shop.api.url at.
 */
class ShopClients(val context: Context) {
    /**
     * Base URL, store name and channel for every client come from this one repository.
     */
    val store: FasciaConfigRepository =
        RepositoryModule.provideDefaultFasciaConfigRepository(FasciaConfigDataStore(context), NetworkConfiguration())
    val networkStatus = NetworkModule.provideNetworkStatus(context)
    val customerDataStore = RemoteDataSourceModule.provideCustomerDataStoreDefault(context)
    private val gson = NetworkModule.provideGson(
        BannerTypeAdapter(), NavigationTypeAdapter(), SocialWallNavigationTypeAdapter(), ResetDeliveryTypeAdapter()
    )
    private val logging = NetworkModule.provideHttpLoggingInterceptor(store)
    private val commerceAuth = NetworkModule.provideCommerceAuthInterceptor(store)
    private val hawk = NetworkModule.provideHawInterceptor(store)
    /**
     * Given the same customerDataStore that the repositories write sessions into.
     */
    private val accessToken = NetworkModule.provideAccessTokenInterceptor(customerDataStore)
    /**
     * Unlike the client below, this one is given no TokenAuthenticator, and refresh calls go out
     * through it.
     */
    val customerAuthRetrofit = NetworkModule.provideCustomerAuthRetrofit(
        NetworkModule.provideCuatomerAuthOkHttp(logging, commerceAuth, hawk, accessToken), store, gson
    )
    /**
     * Must be initialised before retrofit, because the non-auth client's authenticator refreshes
     * through it; Kotlin initialises properties in declaration order.
     */
    val customerAuthDataSource = RemoteDataSourceModule.provideCustomerAuthDataSource(
        store, networkStatus, NetworkModule.provideCustomerAuthService(customerAuthRetrofit)
    )
    val retrofit = NetworkModule.provideNonAuthRetrofit(
        NetworkModule.provideNonAuthOkHttp(
            logging, commerceAuth, hawk, accessToken,
            NetworkModule.providesTokenAuthenticator(store, customerDataStore, customerAuthDataSource)
        ),
        gson, store
    )

    fun customerRepository(): CustomerRepository = RepositoryModule.provideCustomerRepository(
        RemoteDataSourceModule.provideCustomerDataSourceDefault(NetworkModule.provideCustomerService(retrofit), networkStatus, store),
        customerDataStore,
        customerAuthDataSource
    )

    /**
     * Calls customerRepository() again, so the cart sees the same customerDataStore session as
     * every other repository from this instance. The cart service uses the customer-auth client,
     * while app config goes through the non-auth one.
     */
    fun cartRepository(): CartRepository = RepositoryModule.provideCartRepository(
        RemoteDataSourceModule.provideCartDataSource(
            networkStatus, store, customerRepository(), NetworkModule.provideCartService(customerAuthRetrofit),
            RepositoryModule.provideDefaultAppConfigRepository(
                RemoteDataSourceModule.provideDefaultAppConfigDataSource(NetworkModule.provideAppConfigService(retrofit), store, networkStatus)
            )
        ),
        RemoteDataSourceModule.provideCartDataStore(context)
    )
}
