/*
 * Builds the data layer's remote data sources and local data stores and hands each back as its
 * interface type. Network-backed sources are built from a service, the NetworkStatus marked
 * DefaultNetworkStatus and usually FasciaConfigRepository, and most of them also receive
 * Dispatchers.IO. Local stores are built from an Android Context, from another provider's result,
 * or from nothing. Some providers consume others' results (DistanceCalculator into the stores
 * store, RandomIDGenerator into UniqueUserIDGenerator into the try-on store, the wishlist remote
 * store into the local one), so those inputs must be obtained first. The five runtime-retained
 * annotation classes at the end are each attached to exactly one provider here.
 */
package com.vallario.data.di

import android.content.Context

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
import com.vallario.data.api.services.PaymentService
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
import com.vallario.data.common.DistanceCalculator
import com.vallario.data.common.DistanceCalculatorDefault
import com.vallario.data.common.NetworkStatus
import com.vallario.data.common.RandomIDGenerator
import com.vallario.data.common.RandomIDGeneratorDefault
import com.vallario.data.common.UniqueUserIDGenerator
import com.vallario.data.common.UniqueUserIDGeneratorDefault
import com.vallario.data.repositories.address.AddressDataSource
import com.vallario.data.repositories.address.AddressDataSourceDefault
import com.vallario.data.repositories.address.AddressDataStore
import com.vallario.data.repositories.address.AddressDataStoreDefault
import com.vallario.data.repositories.billingcountries.CountriesDataSource
import com.vallario.data.repositories.billingcountries.DefaultGetCountriesDataSource
import com.vallario.data.repositories.brands.BrandDataSource
import com.vallario.data.repositories.brands.BrandDataSourceDefault
import com.vallario.data.repositories.brands.BrandDataStore
import com.vallario.data.repositories.brands.BrandDataStoreDefault
import com.vallario.data.repositories.cart.CartDataSource
import com.vallario.data.repositories.cart.CartDataSourceDefault
import com.vallario.data.repositories.cart.CartDataStore
import com.vallario.data.repositories.cart.CartDataStoreDefault
import com.vallario.data.repositories.configuration.AppConfigDataSource
import com.vallario.data.repositories.counties.CountiesDataSource
import com.vallario.data.repositories.counties.CountiesDataSourceDefault
import com.vallario.data.repositories.counties.CountiesDataStore
import com.vallario.data.repositories.counties.CountiesDataStoreDefault
import com.vallario.data.repositories.curalate.CuralateDataSource
import com.vallario.data.repositories.curalate.CuralateDataSourceDefault
import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerAuthDataSourceDefault
import com.vallario.data.repositories.customer.CustomerDataSource
import com.vallario.data.repositories.customer.CustomerDataSourceDefault
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.data.repositories.customer.CustomerDataStoreDefault
import com.vallario.data.repositories.faq.FAQDataSource
import com.vallario.data.repositories.faq.FAQDataSourceDefault
import com.vallario.data.repositories.faq.FAQDataStore
import com.vallario.data.repositories.faq.FAQDataStoreDefault
import com.vallario.data.repositories.getthelook.GetTheLookDataSource
import com.vallario.data.repositories.getthelook.GetTheLookDataSourceDefault
import com.vallario.data.repositories.getthelook.GetTheLookDataStore
import com.vallario.data.repositories.getthelook.GetTheLookDataStoreDefault
import com.vallario.data.repositories.giftcard.GiftCardDataSource
import com.vallario.data.repositories.giftcard.GiftCardDataSourceDefault
import com.vallario.data.repositories.home.HomeDataSource
import com.vallario.data.repositories.home.HomeDataSourceDefault
import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore
import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStoreDefault
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSourceDefault
import com.vallario.data.repositories.rendavo.RendavoDataSource
import com.vallario.data.repositories.rendavo.RendavoDataSourceDefault
import com.vallario.data.repositories.rendavo.RendavoDataStore
import com.vallario.data.repositories.rendavo.RendavoDataStoreDefault
import com.vallario.data.repositories.navigation.NavigationDataSource
import com.vallario.data.repositories.navigation.NavigationDataSourceDefault
import com.vallario.data.repositories.navigation.NavigationDataStore
import com.vallario.data.repositories.navigation.NavigationDataStoreDefault
import com.vallario.data.repositories.order.OrdersDataSource
import com.vallario.data.repositories.order.OrdersDataSourceDefault
import com.vallario.data.repositories.payment.PaymentDataSource
import com.vallario.data.repositories.payment.PaymentDataSourceDefault
import com.vallario.data.repositories.payment.PaymentServiceDataSource
import com.vallario.data.repositories.payment.PaymentServiceDataSourceDefault
import com.vallario.data.repositories.product.ProductDataSource
import com.vallario.data.repositories.product.ProductDataSourceDefault
import com.vallario.data.repositories.product.ProductDataStore
import com.vallario.data.repositories.product.ProductLocalDataStoreDefault
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStoreDefault
import com.vallario.data.repositories.socialwall.SocialWallDataSource
import com.vallario.data.repositories.socialwall.SocialWallDataSourceDefault
import com.vallario.data.repositories.socialwall.SocialWallDataStore
import com.vallario.data.repositories.socialwall.SocialWallDataStoreDefault
import com.vallario.data.repositories.stockchecker.StockCheckerDataSource
import com.vallario.data.repositories.stockchecker.StockCheckerDataSourceDefault
import com.vallario.data.repositories.stores.StoresDataSource
import com.vallario.data.repositories.stores.StoresDataSourceDefault
import com.vallario.data.repositories.stores.StoresDataStore
import com.vallario.data.repositories.stores.StoresDataStoreDefault
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource
import com.vallario.data.repositories.stores.instorebarcode.StoresBarcodeDataSourceDefault
import com.vallario.data.repositories.taggstar.TaggStarDataSource
import com.vallario.data.repositories.taggstar.TaggStarDataSourceDefault
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSourceDefault
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStoreDefault
import com.vallario.data.repositories.wishlist.WishListDataSource
import com.vallario.data.repositories.wishlist.WishListDataSourceDefault
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStoreDefault
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStoreDefault
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.Dispatchers

/**
 * A Kotlin object with no fields: every function builds and returns a new instance on each call,
 * so whether an instance is shared or how long it lives is decided entirely by whoever calls these
 * functions.
 */
object RemoteDataSourceModule {

    /**
     * Takes the most inputs of any provider here, adding CustomerRepository and an
     * AppConfigRepository marked with RepositoryModule.DefaultAppConfigRepository to the usual
     * network status, fascia config and service.
     */
    fun provideCartDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        customerRepository: CustomerRepository,
        cartService: CartService,
        @RepositoryModule.DefaultAppConfigRepository appConfigRepository: AppConfigRepository
    ): CartDataSource {
        // The arguments are positional and follow CartDataSourceDefault's order, not this
        // function's: cartService goes third and customerRepository fourth, so any reordering here
        // must match the constructor.
        return CartDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            cartService,
            customerRepository,
            appConfigRepository,
            Dispatchers.IO
        )
    }

    /**
     * Needs neither the customer nor the app-config repository that the cart source uses, only
     * network status, fascia config and the auth service.
     */
    fun provideCustomerAuthDataSource(
        fasciaConfigRepository: FasciaConfigRepository,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        customerAuthService: CustomerAuthService
    ): CustomerAuthDataSource {
        // Named arguments.
        return CustomerAuthDataSourceDefault(
            networkStatus = networkStatus,
            fasciaConfigRepository = fasciaConfigRepository,
            customerAuthService = customerAuthService,
            dispatcher = Dispatchers.IO
        )
    }

    fun provideCustomerDataSourceDefault(
        customerService: CustomerService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
    ): CustomerDataSource {
        // The first three arguments are positional, so their order is fixed by
        // CustomerDataSourceDefault, with the service first. Only dispatcher is named.
        return CustomerDataSourceDefault(
            customerService,
            networkStatus,
            fasciaConfigRepository,
            dispatcher = Dispatchers.IO
        )
    }

    fun provideHomeDataSource(
        homeContentService: HomeContentService,
        amazonHomeContentService: AmazonHomeContentService,
        fasciaConfigRepository: FasciaConfigRepository,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
    ): HomeDataSource {
        // Named arguments let the order differ from the constructor's and keep the two content
        // services from being confused. This is the only data source here that is built from two
        // services with the dispatcher alongside them.
        return HomeDataSourceDefault(
            service = homeContentService,
            amazonService = amazonHomeContentService,
            dispatcher = Dispatchers.IO,
            networkStatus = networkStatus,
            fasciaConfigRepository = fasciaConfigRepository
        )
    }

    fun provideRendavoDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        rendavoService: RendavoService
    ): RendavoDataSource {
        // networkStatus and fasciaConfigRepository go by position, in that order. service and
        // dispatcher are named, which Kotlin allows after positional arguments.
        return RendavoDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            service = rendavoService,
            dispatcher = Dispatchers.IO,
        )
    }

    fun provideOrdersDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        ordersService: OrdersService
    ): OrdersDataSource {
        // Here fasciaConfigRepository comes before networkStatus, the reverse of most other
        // constructors in this object, because the positional order must match
        // OrdersDataSourceDefault.
        return OrdersDataSourceDefault(
            fasciaConfigRepository,
            networkStatus,
            service = ordersService,
            dispatcher = Dispatchers.IO
        )
    }

    fun providePaymentDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        paymentService: PaymentService
    ): PaymentDataSource {
        // Fully positional, with Dispatchers.IO last: network status, fascia config, the payment
        // service, then the dispatcher.
        return PaymentDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            paymentService,
            Dispatchers.IO
        )
    }

    fun provideProductRemoteDataSource(
        service: ProductService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): ProductDataSource {
        // The service is passed between networkStatus and fasciaConfigRepository, as
        // ProductDataSourceDefault's positional order requires.
        return ProductDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            dispatcher = Dispatchers.IO
        )
    }

    fun provideStockCheckerDataSource(
        stockCheckerService: StockCheckerService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): StockCheckerDataSource {
        // The service is positional and comes third here, after network status and fascia config.
        // It differs from the product source, where the service sits second.
        return StockCheckerDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            stockCheckerService,
            dispatcher = Dispatchers.IO,
        )
    }

    /**
     * Despite the name, this builds and returns a TryOnRequestDataSource. The matching local store
     * comes from provideTryOnRequestDataStore.
     */
    fun provideTryOnRequestRepository(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        service: TryOnRequestService,
        fasciaConfigRepository: FasciaConfigRepository
    ): TryOnRequestDataSource {
        return TryOnRequestDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            dispatcher = Dispatchers.IO
        )
    }

    fun provideWishListDataSource(
        service: WishListService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): WishListDataSource {
        // Same positional order as the product source: network status, service, fascia config,
        // then the named dispatcher.
        return WishListDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * Marked with the RemoteAddressDataSource annotation declared at the bottom of this object. It
     * is the only provider carrying that marker.
     */
    @RemoteAddressDataSource
    fun provideAddressDataSource(
        service: AddressService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): AddressDataSource {
        // No dispatcher is passed, unlike most network sources in this object. All three arguments
        // are named, so their order is free.
        return AddressDataSourceDefault(
            addressService = service,
            networkStatus = networkStatus,
            fasciaConfigRepository = fasciaConfigRepository
        )
    }

    /**
     * Takes no inputs and returns a fresh AddressDataStoreDefault on every call.
     */
    fun provideAddressDataStore(): AddressDataStore {
        return AddressDataStoreDefault()
    }

    /**
     * Marked with BillingCountriesDataSource. It returns a CountriesDataSource, which is a
     * different interface from the CountiesDataSource built by provideCountiesDataSource.
     */
    @BillingCountriesDataSource
    fun provideBillingCountriesRemoteDataSource(
        service: CountriesService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): CountriesDataSource {
        // Named arguments, and no dispatcher passed, like the address source above.
        return DefaultGetCountriesDataSource(
            networkStatus = networkStatus,
            service = service,
            fasciaConfigRepository = fasciaConfigRepository
        )
    }

    /**
     * Marked with RemoteBrandsDataSource, the only provider carrying that annotation.
     */
    @RemoteBrandsDataSource
    fun provideBrandDataSource(
        service: BrandsListService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): BrandDataSource {
        // Positional, with the service first and Dispatchers.IO last, matching
        // BrandDataSourceDefault's order.
        return BrandDataSourceDefault(service, networkStatus, fasciaConfigRepository, Dispatchers.IO)
    }

    fun provideBrandDataStore(): BrandDataStore {
        return BrandDataStoreDefault()
    }

    /**
     * The cart store, unlike the cart data source, needs only an Android Context.
     */
    fun provideCartDataStore(context: Context): CartDataStore {
        return CartDataStoreDefault(context)
    }

    fun provideCountiesDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        countiesService: CountiesService
    ): CountiesDataSource {
        // The service goes second and fascia config third here, the reverse of the curalate and
        // get-the-look sources below.
        return CountiesDataSourceDefault(
            networkStatus,
            countiesService,
            fasciaConfigRepository,
            Dispatchers.IO
        )
    }

    fun provideCountiesDataStore(): CountiesDataStore {
        return CountiesDataStoreDefault()
    }

    fun provideCuralateDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        curalateService: CuralateService
    ): CuralateDataSource {
        // Positional order: network status, fascia config, service, dispatcher.
        return CuralateDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            curalateService,
            Dispatchers.IO
        )
    }

    /**
     * Like the cart store, the customer store is built from a Context alone.
     */
    fun provideCustomerDataStoreDefault(context: Context): CustomerDataStore {
        return CustomerDataStoreDefault(context)
    }

    /**
     * Marked with DefaultAppConfigDataSource, the annotation class declared at the end of this
     * object.
     */
    @DefaultAppConfigDataSource
    fun provideDefaultAppConfigDataSource(
        configurationService: ConfigurationService,
        fasciaConfigRepository: FasciaConfigRepository,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus
    ): AppConfigDataSource {
        // The fully qualified name is needed because, inside this object, the simple name
        // DefaultAppConfigDataSource resolves to the nested annotation class. The unqualified call
        // would not reach the data source class. No dispatcher is passed.
        return com.vallario.data.repositories.configuration.DefaultAppConfigDataSource(
            configurationService = configurationService,
            fasciaConfigRepository = fasciaConfigRepository,
            networkStatus = networkStatus
        )
    }

    /**
     * The DistanceCalculator built here is an input to provideStoresLocalDataStore, so it must be
     * obtained before that store is built.
     */
    fun provideDistanceCalculator(): DistanceCalculator {
        return DistanceCalculatorDefault()
    }

    /**
     * One of the few network sources built without FasciaConfigRepository. It takes only the
     * service, the network status and the IO dispatcher.
     */
    fun provideFAQDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        faqService: FAQService
    ): FAQDataSource {
        // The service is positional and first, followed by network status.
        return FAQDataSourceDefault(
            faqService,
            networkStatus,
            dispatcher = Dispatchers.IO,
        )
    }

    /**
     * Argument-free, like the other plain stores in this object.
     */
    fun provideFAQDataStore(): FAQDataStore {
        return FAQDataStoreDefault()
    }

    fun provideGetTheLookDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        getTheLookService: GetTheLookService
    ): GetTheLookDataSource {
        // Same positional order as the curalate source: network status, fascia config, service,
        // dispatcher.
        return GetTheLookDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            getTheLookService,
            Dispatchers.IO
        )
    }

    /**
     * Returns a fresh GetTheLookDataStoreDefault on each call.
     */
    fun provideGetTheLookDataStore(): GetTheLookDataStore {
        return GetTheLookDataStoreDefault()
    }

    fun provideGiftCardDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        giftCardService: GiftCardService
    ): GiftCardDataSource {
        // GiftCardDataSourceDefault takes the service first, then network status and fascia
        // config, with the dispatcher named.
        return GiftCardDataSourceDefault(
            giftCardService,
            networkStatus,
            fasciaConfigRepository,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * Combines two services, live search and trending search, into one remote source.
     */
    fun provideLiveSearchDataSource(
        liveSearchService: LiveSearchService,
        trendingSearchService: TrendingSearchService,
        fasciaConfigRepository: FasciaConfigRepository,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus
    ): LiveSearchRemoteDataSource {
        // All four arguments are positional, and no dispatcher is passed.
        return LiveSearchRemoteDataSourceDefault(
            liveSearchService,
            trendingSearchService,
            fasciaConfigRepository,
            networkStatus
        )
    }

    /**
     * The local live-search store is separate from the remote source above and needs only a
     * Context.
     */
    fun provideLiveSearchLocalDataStore(context: Context): LiveSearchLocalDataStore {
        return LiveSearchLocalDataStoreDefault(context)
    }

    /**
     * Argument-free companion store to the Rendavo data source.
     */
    fun provideRendavoDataStore(): RendavoDataStore {
        return RendavoDataStoreDefault()
    }

    fun provideNavigationDataSource(
        navigationService: NavigationService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): NavigationDataSource {
        // No dispatcher is passed, and the service comes last, after network status and fascia
        // config.
        return NavigationDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            navigationService
        )
    }

    /**
     * Returns a fresh NavigationDataStoreDefault on each call.
     */
    fun provideNavigationDataStore(): NavigationDataStore {
        return NavigationDataStoreDefault()
    }

    /**
     * Marked with PaymentRemoteDataSource. It is built from PaymentServices, a different type from
     * the PaymentService used by providePaymentDataSource, so the two payment sources have
     * separate interfaces.
     */
    @PaymentRemoteDataSource
    fun providePaymentRemoteDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        service: PaymentServices
    ): PaymentServiceDataSource {
        // Positional order: network status, fascia config, the PaymentServices instance, then the
        // dispatcher.
        return PaymentServiceDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            service,
            Dispatchers.IO
        )
    }

    /**
     * The only local store here built from FasciaConfigRepository rather than from a Context or
     * nothing.
     */
    fun provideProductLocalDataStore(
        fasciaConfigRepository: FasciaConfigRepository
    ): ProductDataStore {
        return ProductLocalDataStoreDefault(fasciaConfigRepository)
    }

    /**
     * The RandomIDGenerator built here feeds provideUniqueUserID, which in turn feeds
     * provideTryOnRequestDataStore.
     */
    fun provideRandomID(): RandomIDGenerator {
        return RandomIDGeneratorDefault()
    }

    /**
     * Built from a Context alone.
     */
    fun provideRecentlyViewedLocalDataStore(context: Context): RecentlyViewedDataStore {
        return RecentlyViewedDataStoreDefault(context)
    }

    fun provideSocialWallDataSource(
        service: SocialWallService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): SocialWallDataSource {
        // Positional order: network status, service, fascia config, with the dispatcher named.
        return SocialWallDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * Returns a fresh SocialWallDataStoreDefault on each call.
     */
    fun provideSocialWallDataStore(): SocialWallDataStore {
        return SocialWallDataStoreDefault()
    }

    /**
     * Built without FasciaConfigRepository, taking only the barcode service and the network
     * status.
     */
    fun provideStoresBarcodeRemoteDataSource(
        service: StoreBarcodeService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus
    ): StoreBarcodeDataSource {
        // Network status comes first and the service second, with Dispatchers.IO positional at the
        // end.
        return StoresBarcodeDataSourceDefault(networkStatus, service, Dispatchers.IO)
    }

    /**
     * Requires a DistanceCalculator, normally the one from provideDistanceCalculator, in addition
     * to a Context.
     */
    fun provideStoresLocalDataStore(
        context: Context,
        distanceCalculator: DistanceCalculator
    ): StoresDataStore {
        return StoresDataStoreDefault(context, distanceCalculator)
    }

    fun provideStoresRemoteDataSource(
        service: StoreLocatorService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): StoresDataSource {
        // Positional order: network status, service, fascia config, dispatcher.
        return StoresDataSourceDefault(networkStatus, service, fasciaConfigRepository, Dispatchers.IO)
    }

    /**
     * Despite the name, this returns a TaggStarDataSource. Like the barcode source, it is built
     * without FasciaConfigRepository.
     */
    fun provideTaggStarDataStore(
        taggStarService: TaggStarService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus
    ): TaggStarDataSource {
        // The service is first here, ahead of network status, unlike most sources in this object.
        return TaggStarDataSourceDefault(taggStarService, networkStatus, Dispatchers.IO)
    }

    /**
     * This is the end of a three-step chain: RandomIDGenerator feeds provideUniqueUserID, whose
     * result is passed in here as randomUUidGenerator.
     */
    fun provideTryOnRequestDataStore(
        context: Context,
        randomUUidGenerator: UniqueUserIDGenerator
    ): TryOnRequestDataStore {
        return TryOnRequestDataStoreDefault(context, randomUUidGenerator)
    }

    /**
     * The trailing comma after randomIDGenerator is allowed by Kotlin and does not change the
     * signature.
     */
    fun provideUniqueUserID(
        context: Context,
        randomIDGenerator: RandomIDGenerator,
    ): UniqueUserIDGenerator {
        // Combines a Context with the RandomIDGenerator from provideRandomID.
        return UniqueUserIDGeneratorDefault(context, randomIDGenerator)
    }

    /**
     * The local wishlist store wraps a WishListRemoteDataStore. If callers need both stores to
     * work on one remote instance, they must pass the same object they got from
     * provideWishListRemoteDataStore.
     */
    fun provideWishListLocalDataStore(
        context: Context,
        wishListRemoteDataStore: WishListRemoteDataStore
    ): WishListLocalDataStore {
        return WishListLocalDataStoreDefault(context, wishListRemoteDataStore)
    }

    /**
     * Argument-free, and a new instance on each call, so two calls give two independent remote
     * stores.
     */
    fun provideWishListRemoteDataStore(): WishListRemoteDataStore {
        return WishListRemoteDataStoreDefault()
    }

    /**
     * RUNTIME retention keeps this annotation readable through reflection while the app runs. It
     * is attached only to provideBillingCountriesRemoteDataSource.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BillingCountriesDataSource

    /**
     * Attached only to provideAddressDataSource.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RemoteAddressDataSource

    /**
     * Attached only to provideBrandDataSource.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RemoteBrandsDataSource

    /**
     * Attached only to providePaymentRemoteDataSource, the provider built from PaymentServices.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PaymentRemoteDataSource

    /**
     * Attached only to provideDefaultAppConfigDataSource. Its name shadows the data source class
     * inside this object, which is why that provider spells out the class's full package path.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DefaultAppConfigDataSource
}
