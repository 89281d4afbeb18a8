/*
 * Builds each domain repository by handing the data sources and data stores it receives to the
 * matching default implementation, and returns it typed as the domain interface, so callers never
 * see the data-layer class. The object keeps no state: every call constructs a fresh instance, so
 * any sharing or scoping has to come from whoever calls these functions. No provider checks or
 * transforms its inputs; each one passes them to the constructor by name. Some providers and some
 * parameters carry annotations, declared either here or in RemoteDataSourceModule. The only order
 * these calls need is that each provider's collaborators exist first, for example a
 * PaymentDataStore, which DataStoreModule.providePaymentDataStore can build, before
 * providePaymentRepository runs.
 */
package com.vallario.data.di

import com.vallario.data.repositories.address.AddressDataSource
import com.vallario.data.repositories.address.AddressDataStore
import com.vallario.data.repositories.address.DefaultAddressRepository
import com.vallario.data.repositories.billingcountries.CountriesDataSource
import com.vallario.data.repositories.billingcountries.DefaultGetCountriesRepository
import com.vallario.data.repositories.brands.BrandDataSource
import com.vallario.data.repositories.brands.BrandDataStore
import com.vallario.data.repositories.brands.BrandRepositoryDefault
import com.vallario.data.repositories.cart.CartDataSource
import com.vallario.data.repositories.cart.CartDataStore
import com.vallario.data.repositories.cart.CartRepositoryDefault
import com.vallario.data.repositories.config.DefaultFasciaConfigRepository
import com.vallario.data.repositories.config.FasciaConfigDataStore
import com.vallario.data.repositories.config.NetworkConfiguration
import com.vallario.data.repositories.configuration.AppConfigDataSource
import com.vallario.data.repositories.counties.CountiesDataSource
import com.vallario.data.repositories.counties.CountiesDataStore
import com.vallario.data.repositories.counties.CountiesRepositoryDefault
import com.vallario.data.repositories.curalate.CuralateDataSource
import com.vallario.data.repositories.curalate.CuralateRepositoryDefault
import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerDataSource
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.data.repositories.customer.CustomerRepositoryDefault
import com.vallario.data.repositories.faq.FAQDataSource
import com.vallario.data.repositories.faq.FAQDataStore
import com.vallario.data.repositories.faq.FAQRepositoryDefault
import com.vallario.data.repositories.getthelook.GetTheLookDataSource
import com.vallario.data.repositories.getthelook.GetTheLookDataStore
import com.vallario.data.repositories.getthelook.GetTheLookRepositoryDefault
import com.vallario.data.repositories.giftcard.GiftCardDataSource
import com.vallario.data.repositories.giftcard.GiftCardRepositoryDefault
import com.vallario.data.repositories.home.HomeDataSource
import com.vallario.data.repositories.home.HomeRepositoryDefault
import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource
import com.vallario.data.repositories.livesearch.LiveSearchRepositoryDefault
import com.vallario.data.repositories.rendavo.RendavoDataSource
import com.vallario.data.repositories.rendavo.RendavoDataStore
import com.vallario.data.repositories.rendavo.RendavoRepositoryDefault
import com.vallario.data.repositories.moremenu.MoreMenuDataStore
import com.vallario.data.repositories.moremenu.MoreMenuRepositoryDefault
import com.vallario.data.repositories.navigation.NavigationDataSource
import com.vallario.data.repositories.navigation.NavigationDataStore
import com.vallario.data.repositories.navigation.NavigationRepositoryDefault
import com.vallario.data.repositories.order.OrdersDataSource
import com.vallario.data.repositories.order.OrdersRepositoryDefault
import com.vallario.data.repositories.payment.PaymentDataSource
import com.vallario.data.repositories.payment.PaymentDataStore
import com.vallario.data.repositories.payment.PaymentRepositoryDefault
import com.vallario.data.repositories.payment.PaymentServiceDataSource
import com.vallario.data.repositories.payment.PaymentServiceRepositoryDefault
import com.vallario.data.repositories.product.ProductDataSource
import com.vallario.data.repositories.product.ProductDataStore
import com.vallario.data.repositories.product.ProductRepositoryDefault
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore
import com.vallario.data.repositories.socialwall.SocialWallDataSource
import com.vallario.data.repositories.socialwall.SocialWallDataStore
import com.vallario.data.repositories.socialwall.SocialWallRepositoryDefault
import com.vallario.data.repositories.stockchecker.StockCheckerDataSource
import com.vallario.data.repositories.stockchecker.StockCheckerRepositoryDefault
import com.vallario.data.repositories.stores.StoresDataSource
import com.vallario.data.repositories.stores.StoresDataStore
import com.vallario.data.repositories.stores.StoresRepositoryDefault
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeRepositoryDefault
import com.vallario.data.repositories.taggstar.TaggStarDataSource
import com.vallario.data.repositories.taggstar.TaggStarRepositoryDefault
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore
import com.vallario.data.repositories.tryonrequest.TryOnRequestRepositoryDefault
import com.vallario.data.repositories.wishlist.WishListDataSource
import com.vallario.data.repositories.wishlist.WishListRepositoryDefault
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore
import com.vallario.domain.repositories.AddressRepository
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.BrandsListRepository
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CountiesRepository
import com.vallario.domain.repositories.CountriesRepository
import com.vallario.domain.repositories.CuralateRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.FAQRepository
import com.vallario.domain.repositories.FasciaConfigRepository
import com.vallario.domain.repositories.GetTheLookRepository
import com.vallario.domain.repositories.GiftCardRepository
import com.vallario.domain.repositories.HomeRepository
import com.vallario.domain.repositories.LiveSearchRepository
import com.vallario.domain.repositories.RendavoRepository
import com.vallario.domain.repositories.MoreMenuRepository
import com.vallario.domain.repositories.NavigationRepository
import com.vallario.domain.repositories.OrdersRepository
import com.vallario.domain.repositories.ProductRepository
import com.vallario.domain.repositories.SocialWallRepository
import com.vallario.domain.repositories.StockCheckerRepository
import com.vallario.domain.repositories.StoreBarcodeRepository
import com.vallario.domain.repositories.StoresRepository
import com.vallario.domain.repositories.TaggStarRepository
import com.vallario.domain.repositories.TryOnRequestRepository
import com.vallario.domain.repositories.WishListRepository

object RepositoryModule {

    /**
     * Runtime retention stores this marker in the compiled class, so reflection can read it from
     * provideDefaultAppConfigRepository while the program runs.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DefaultAppConfigRepository

    /**
     * Inside this object, the annotation DefaultAppConfigRepository hides the data-layer class of
     * the same name. That is why the constructor call below spells out
     * com.vallario.data.repositories.configuration.
     */
    @DefaultAppConfigRepository
    fun provideDefaultAppConfigRepository(
            @RemoteDataSourceModule.DefaultAppConfigDataSource
            appConfigDataSource: AppConfigDataSource
    ): AppConfigRepository = com.vallario.data.repositories.configuration.DefaultAppConfigRepository(
            appConfigDataSource = appConfigDataSource
    )

    /**
     * Marks provideStoreBarcodeRepository; its name differs from the domain StoreBarcodeRepository
     * interface, so unlike the payment markers below it forces no fully qualified names.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class StoreSearchBarcodeRepository

    /**
     * Builds the barcode repository from one data source and no local store; the parameter carries
     * no annotation, unlike the tagged sources elsewhere in this object.
     */
    @StoreSearchBarcodeRepository
    fun provideStoreBarcodeRepository(
        storeBarcodeDataSource: StoreBarcodeDataSource
    ): StoreBarcodeRepository = StoreBarcodeRepositoryDefault(
        storeBarcodeDataSource = storeBarcodeDataSource
    )

    /**
     * Within this object the simple name PaymentRepository now means this annotation, not the
     * domain interface, which is why providePaymentRepository writes
     * com.vallario.domain.repositories.PaymentRepository in full as its return type.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PaymentRepository

    /**
     * Same clash as the one above: inside this object this annotation hides the domain
     * PaymentServiceRepository, so the provider below names that interface in full.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PaymentServiceRepository

    /**
     * Wraps the payment-service source tagged RemoteDataSourceModule.PaymentRemoteDataSource in
     * PaymentServiceRepositoryDefault; it is handed over under the name paymentDataSource, so
     * renaming that constructor parameter breaks this call at compile time.
     */
    fun providePaymentServiceRepository(
        @RemoteDataSourceModule.PaymentRemoteDataSource
        remoteDataSource: PaymentServiceDataSource
    ): com.vallario.domain.repositories.PaymentServiceRepository = PaymentServiceRepositoryDefault(
        paymentDataSource = remoteDataSource
    )

    /**
     * Pairs an address source tagged RemoteDataSourceModule.RemoteAddressDataSource with an
     * untagged AddressDataStore; named arguments tie each value to its constructor parameter by
     * name, not position.
     */
    fun provideAddressRepository(
        @RemoteDataSourceModule.RemoteAddressDataSource
        addressDataSource: AddressDataSource,
        addressDataStore: AddressDataStore,
    ): AddressRepository = DefaultAddressRepository(
        addressDataSource = addressDataSource,
        addressDataStore = addressDataStore,
    )

    /**
     * Needs both an untagged PaymentDataSource and a PaymentDataStore before it can run;
     * DataStoreModule.providePaymentDataStore returns that store type, built from a Context.
     */
    @PaymentRepository
    fun providePaymentRepository(
        paymentDataSource: PaymentDataSource,
        paymentDataStore: PaymentDataStore,
    ): com.vallario.domain.repositories.PaymentRepository = PaymentRepositoryDefault(
        paymentDataSource = paymentDataSource,
        paymentDataStore = paymentDataStore,
    )

    /**
     * The parameter called countriesDataSource is a CountiesDataSource and goes to the
     * constructor's countiesDataSource; the store is passed on unchanged.
     */
    fun provideCountiesRepository(
        countriesDataSource: CountiesDataSource,
        countiesDataStore: CountiesDataStore,
    ): CountiesRepository = CountiesRepositoryDefault(
        countiesDataSource = countriesDataSource,
        countiesDataStore = countiesDataStore
    )

    /**
     * Marks provideBillingCountriesRepository, the only provider in this object that returns
     * CountriesRepository.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BillingCountriesRepository

    /**
     * Builds DefaultGetCountriesRepository from a single source tagged
     * RemoteDataSourceModule.BillingCountriesDataSource, with no local store, and passes it as
     * dataSource.
     */
    @BillingCountriesRepository
    fun provideBillingCountriesRepository(
        @RemoteDataSourceModule.BillingCountriesDataSource
        remoteDataSource: CountriesDataSource
    ): CountriesRepository = DefaultGetCountriesRepository(
        dataSource = remoteDataSource
    )

    /**
     * The annotation is BrandListRepository while the returned interface is BrandsListRepository,
     * so the two names do not clash and no qualified name is needed.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BrandListRepository

    /**
     * Combines the tagged remote brands source with an untagged BrandDataStore; both reach
     * BrandRepositoryDefault by name.
     */
    @BrandListRepository
    fun provideBrandRepository(
        @RemoteDataSourceModule.RemoteBrandsDataSource
        remoteDataSource: BrandDataSource,
        brandDataStore: BrandDataStore
    ): BrandsListRepository = BrandRepositoryDefault(
        remoteDataSource = remoteDataSource,
        brandDataStore = brandDataStore
    )

    /**
     * Cart, like most providers from here on, takes untagged collaborators and passes them
     * straight through, so whatever CartDataSource and CartDataStore the caller supplies are what
     * the repository uses.
     */
    fun provideCartRepository(
        cartDataSource: CartDataSource,
        cartDataStore: CartDataStore
    ): CartRepository = CartRepositoryDefault(
        cartDataSource = cartDataSource,
        cartDataStore = cartDataStore
    )

    /**
     * Curalate needs only a data source and no store.
     */
    fun provideCuralateRepository(
        curalateDataSource: CuralateDataSource,
    ): CuralateRepository = CuralateRepositoryDefault(
        curalateDataSource = curalateDataSource
    )

    /**
     * Customer is built from three collaborators, a data source, a data store and a separate auth
     * data source, all passed by name.
     */
    fun provideCustomerRepository(
        customerDataSource: CustomerDataSource,
        customerDataStore: CustomerDataStore,
        customerAuthDataSource: CustomerAuthDataSource,
    ): CustomerRepository = CustomerRepositoryDefault(
        customerDataSource = customerDataSource,
        customerDataStore = customerDataStore,
        customerAuthDataSource = customerAuthDataSource,
    )

    /**
     * FAQ follows the source-plus-store pattern, mapped one to one.
     */
    fun provideFAQRepository(
        faqDataSource: FAQDataSource,
        faqDataStore: FAQDataStore
    ): FAQRepository = FAQRepositoryDefault(
        faqDataSource = faqDataSource,
        faqDataStore = faqDataStore
    )

    /**
     * Each call returns a new GetTheLookRepositoryDefault, so two calls give two separate
     * instances with their own references to the collaborators passed in.
     */
    fun provideGetTheLookRepository(
        getTheLookDataSource: GetTheLookDataSource,
        getTheLookDataStore: GetTheLookDataStore
    ): GetTheLookRepository = GetTheLookRepositoryDefault(
        getTheLookDataSource = getTheLookDataSource,
        getTheLookDataStore = getTheLookDataStore
    )

    /**
     * Gift card takes a single data source and no store.
     */
    fun provideGiftCardRepository(
        giftCardDataSource: GiftCardDataSource
    ): GiftCardRepository = GiftCardRepositoryDefault(
        giftCardDataSource = giftCardDataSource
    )

    /**
     * Home likewise takes only a data source; nothing is cached in this function.
     */
    fun provideHomeRepository(
        homeDataSource: HomeDataSource
    ): HomeRepository = HomeRepositoryDefault(
        homeDataSource = homeDataSource
    )

    /**
     * Rendavo pairs its data source with its data store.
     */
    fun provideRendavoRepository(
        rendavoDataSource: RendavoDataSource,
        rendavoDataStore: RendavoDataStore
    ): RendavoRepository = RendavoRepositoryDefault(
        rendavoDataSource = rendavoDataSource,
        rendavoDataStore = rendavoDataStore
    )

    /**
     * MoreMenu gets only a data store and no data source.
     */
    fun provideMoreMenuRepository(
        moreMenuDataStore: MoreMenuDataStore
    ): MoreMenuRepository = MoreMenuRepositoryDefault(
        moreMenuDataStore = moreMenuDataStore,
    )

    /**
     * Navigation pairs a data source with a data store.
     */
    fun provideNavigationRepository(
        navigationDataSource: NavigationDataSource,
        navigationDataStore: NavigationDataStore
    ): NavigationRepository = NavigationRepositoryDefault(
        navigationDataSource = navigationDataSource,
        navigationDataStore = navigationDataStore
    )

    /**
     * Orders takes a single data source.
     */
    fun provideOrdersRepository(
        ordersDataSource: OrdersDataSource,
    ): OrdersRepository = OrdersRepositoryDefault(
        ordersDataSource = ordersDataSource,
    )

    /**
     * The parameters named remoteDataSource and localDataSource go to the constructor's
     * storesDataSource and storesDataStore respectively.
     */
    fun provideStoresRepository(
        remoteDataSource: StoresDataSource,
        localDataSource: StoresDataStore
    ): StoresRepository = StoresRepositoryDefault(
        storesDataSource = remoteDataSource,
        storesDataStore = localDataSource
    )

    /**
     * Product takes three collaborators; the RecentlyViewedDataStore is passed as its own argument
     * alongside the main local store.
     */
    fun provideProductRepository(
        remoteDataSource: ProductDataSource,
        localDataStore: ProductDataStore,
        recentlyViewedDataStore: RecentlyViewedDataStore,
    ): ProductRepository = ProductRepositoryDefault(
        remoteDataSource = remoteDataSource,
        localDataStore = localDataStore,
        recentlyViewedDataStore = recentlyViewedDataStore,
    )

    /**
     * The parameters list the store before the source; because the constructor call uses names,
     * that order does not have to match the constructor's.
     */
    fun provideSocialWallRepository(
        socialWallDataStore: SocialWallDataStore,
        socialWallDataSource: SocialWallDataSource,
    ): SocialWallRepository = SocialWallRepositoryDefault(
        socialWallDataStore = socialWallDataStore,
        socialWallDataSource = socialWallDataSource
    )

    /**
     * Stock checker takes one data source.
     */
    fun provideStockCheckerRepository(
        stockCheckerDataSource: StockCheckerDataSource,
    ): StockCheckerRepository = StockCheckerRepositoryDefault(
        stockCheckerDataSource = stockCheckerDataSource,
    )

    /**
     * TaggStar likewise takes one data source and no store.
     */
    fun provideTaggStarRepository(
        taggStarDataSource: TaggStarDataSource,
    ): TaggStarRepository = TaggStarRepositoryDefault(
        taggStarDataSource = taggStarDataSource,
    )

    /**
     * Arguments are renamed on the way in: remoteDataSource becomes remoteSource, and
     * localDataSource, a LiveSearchLocalDataStore, becomes localSource.
     */
    fun provideLiveSearchRepository(
        remoteDataSource: LiveSearchRemoteDataSource,
        localDataSource: LiveSearchLocalDataStore,
    ): LiveSearchRepository = LiveSearchRepositoryDefault(
        remoteSource = remoteDataSource,
        localSource = localDataSource,
    )

    /**
     * Try-on requests are built from a source and a store like the others, with the source passed
     * as tryOnRequestDataSource.
     */
    fun provideDefaultTryOnRequestRepository(
        remoteDataSource: TryOnRequestDataSource,
        tryOnRequestDataStore: TryOnRequestDataStore
    ): TryOnRequestRepository = TryOnRequestRepositoryDefault(
        tryOnRequestDataSource = remoteDataSource,
        tryOnRequestDataStore = tryOnRequestDataStore
    )

    /**
     * WishList needs a data source plus separate local and remote data stores, three collaborators
     * the caller must supply.
     */
    fun provideWishListRepository(
        wishListDataSource: WishListDataSource,
        wishListLocalDataStore: WishListLocalDataStore,
        wishListRemoteDataStore: WishListRemoteDataStore
    ): WishListRepository = WishListRepositoryDefault(
        wishListDataSource = wishListDataSource,
        wishListLocalDataStore = wishListLocalDataStore,
        wishListRemoteDataStore = wishListRemoteDataStore
    )

    /**
     * Builds the fascia config repository from its data store and a NetworkConfiguration rather
     * than from a data source; both are passed by name.
     */
    fun provideDefaultFasciaConfigRepository(
        fasciaConfigDataStore: FasciaConfigDataStore,
        networkConfiguration: NetworkConfiguration
    ): FasciaConfigRepository = DefaultFasciaConfigRepository(
        fasciaConfigDataStore = fasciaConfigDataStore,
        networkConfiguration = networkConfiguration
    )

}
