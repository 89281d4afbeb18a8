/*
 * Builds and holds the app's object graph with Dagger and Hilt. A singleton component creates the
 * network clients, data sources and repositories. Child components for activity-retained scope,
 * view models, activities, fragments and views reach back to it for those shared instances. Each
 * child comes from a builder that is given its parent components, so a fragment component reads
 * repositories through the activity and singleton components it was built with. Singleton bindings
 * sit behind DoubleCheck-wrapped SwitchingProviders chosen by an integer id, so each is created at
 * its first get() and reused after that, while helper methods such as the Retrofit and OkHttp
 * builders make new objects on every call. Use starts at AppComponent.builder(), which needs an
 * ApplicationContextModule before build(); the result hands out retained builders, and those hand
 * out activity, view model, fragment and view builders in turn.
 */
package com.jd.vallario;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.MainActivity_MembersInjector;
import com.jd.vallario.ui.PaymentStatusDialogActivity;
import com.jd.vallario.ui.PaymentStatusDialogActivity_MembersInjector;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.jd.vallario.ui.account.MyAccountActivity_MembersInjector;
import com.jd.vallario.ui.account.addressedit.AddressEditFragment;
import com.jd.vallario.ui.account.addressedit.AddressEditFragment_MembersInjector;
import com.jd.vallario.ui.account.createaccount.CreateAccountActivity;
import com.jd.vallario.ui.account.createaccount.CreateAccountActivity_MembersInjector;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment_MembersInjector;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment_MembersInjector;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreActivity;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreActivity_MembersInjector;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment_MembersInjector;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment_MembersInjector;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginFragment_MembersInjector;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.banners.views.HomePageFragment_MembersInjector;
import com.jd.vallario.ui.brands.BrandListActivity;
import com.jd.vallario.ui.brands.BrandListActivity_MembersInjector;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity_MembersInjector;
import com.jd.vallario.ui.checkout.OrderDetailsFragment;
import com.jd.vallario.ui.checkout.OrderDetailsFragment_MembersInjector;
import com.jd.vallario.ui.checkout.basket.BasketFragment;
import com.jd.vallario.ui.checkout.basket.BasketFragment_MembersInjector;
import com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment;
import com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment_MembersInjector;
import com.jd.vallario.ui.customerconnected.BrandConnectedActivity;
import com.jd.vallario.ui.customerconnected.BrandConnectedActivity_MembersInjector;
import com.jd.vallario.ui.customerconnected.BrandConnectedFragment;
import com.jd.vallario.ui.customerconnected.BrandConnectedFragment_MembersInjector;
import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.ui.customisation.CustomisationActivity_MembersInjector;
import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView;
import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView_MembersInjector;
import com.jd.vallario.ui.getthelook.GetTheLookActivity;
import com.jd.vallario.ui.getthelook.GetTheLookActivity_MembersInjector;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagFragment;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagFragment_MembersInjector;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity_MembersInjector;
import com.jd.vallario.ui.giftcards.activity.GiftCardCustomisationActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardCustomisationActivity_MembersInjector;
import com.jd.vallario.ui.home.HomeFragmentV2;
import com.jd.vallario.ui.home.HomeViewModel;
import com.jd.vallario.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.home.tab.HomeTabFragment;
import com.jd.vallario.ui.home.tab.HomeTabFragment_MembersInjector;
import com.jd.vallario.ui.instoremode.InstoreModeActivity;
import com.jd.vallario.ui.instoremode.InstoreModeActivity_MembersInjector;
import com.jd.vallario.ui.instoremode.storehome.StoreHomeFragment;
import com.jd.vallario.ui.instoremode.storehome.StoreHomeFragment_MembersInjector;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity_MembersInjector;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsFragment;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsFragment_MembersInjector;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity_MembersInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled.JDXUnlimitedEnrolledFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled.JDXUnlimitedEnrolledFragment_MembersInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment_MembersInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin.JDXUnlimitedLoginDialogFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin.JDXUnlimitedLoginDialogFragment_MembersInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment_MembersInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment_MembersInjector;
import com.jd.vallario.ui.microsite.MicroSiteFragment;
import com.jd.vallario.ui.microsite.MicroSiteFragment_MembersInjector;
import com.jd.vallario.ui.microsite.MicroSiteViewModel;
import com.jd.vallario.ui.microsite.MicroSiteViewModel_Factory;
import com.jd.vallario.ui.microsite.MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.microsite.MicroSiteViewModel_MembersInjector;
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment;
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment_MembersInjector;
import com.jd.vallario.ui.moremenu.MoreMenuFragment;
import com.jd.vallario.ui.moremenu.MoreMenuFragment_MembersInjector;
import com.jd.vallario.ui.navigation.NavigationFragment;
import com.jd.vallario.ui.navigation.NavigationFragment_MembersInjector;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder_MembersInjector;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder_MembersInjector;
import com.jd.vallario.ui.navigationcontainers.LoyaltyFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.LoyaltyFragmentHolder_MembersInjector;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder_MembersInjector;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder_MembersInjector;
import com.jd.vallario.ui.newsletter.NewsletterActivity;
import com.jd.vallario.ui.newsletter.NewsletterActivity_MembersInjector;
import com.jd.vallario.ui.onboarding.OnboardingActivity;
import com.jd.vallario.ui.onboarding.OnboardingActivity_MembersInjector;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment_MembersInjector;
import com.jd.vallario.ui.orders.OrdersActivity;
import com.jd.vallario.ui.orders.OrdersActivity_MembersInjector;
import com.jd.vallario.ui.orders.orderslist.OrdersListFragment;
import com.jd.vallario.ui.orders.orderslist.OrdersListFragment_MembersInjector;
import com.jd.vallario.ui.payment.DefaultPaymentViewModel;
import com.jd.vallario.ui.payment.DefaultPaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.payment.PaymentActivity;
import com.jd.vallario.ui.payment.PaymentActivityViewModel;
import com.jd.vallario.ui.payment.PaymentActivityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.payment.PaymentActivity_MembersInjector;
import com.jd.vallario.ui.payment.PaymentFragment;
import com.jd.vallario.ui.payment.PaymentFragment_MembersInjector;
import com.jd.vallario.ui.payment.paypal.PaypalPaymentFragment;
import com.jd.vallario.ui.payment.paypal.PaypalPaymentFragment_MembersInjector;
import com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel;
import com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.payment.storedcard.StoredCardListFragment;
import com.jd.vallario.ui.payment.storedcard.StoredCardListFragment_MembersInjector;
import com.jd.vallario.ui.pickfromstore.CheckStoreStockActivity;
import com.jd.vallario.ui.pickfromstore.CheckStoreStockActivity_MembersInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity_MembersInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListFragment;
import com.jd.vallario.ui.presentation.brands.BrandsListFragment_MembersInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListViewModel;
import com.jd.vallario.ui.presentation.brands.BrandsListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.ui.productListing.ProductListFragment_MembersInjector;
import com.jd.vallario.ui.productListing.refine.RefineFragment;
import com.jd.vallario.ui.productListing.refine.RefineFragment_MembersInjector;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity_MembersInjector;
import com.jd.vallario.ui.productdetail.description.ProductDetailDescriptionFragment;
import com.jd.vallario.ui.productdetail.description.ProductDetailDescriptionFragment_MembersInjector;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment_MembersInjector;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewFragment;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewFragment_MembersInjector;
import com.jd.vallario.ui.productdetail.threesixty.Product360ImageActivity;
import com.jd.vallario.ui.productdetail.threesixty.Product360ImageActivity_MembersInjector;
import com.jd.vallario.ui.search.LiveSearchFragment;
import com.jd.vallario.ui.search.LiveSearchFragment_MembersInjector;
import com.jd.vallario.ui.settings.SettingsActivity;
import com.jd.vallario.ui.settings.main.SettingsFragment;
import com.jd.vallario.ui.settings.main.SettingsFragment_MembersInjector;
import com.jd.vallario.ui.shopthelook.ShopTheLookActivity;
import com.jd.vallario.ui.shopthelook.ShopTheLookActivity_MembersInjector;
import com.jd.vallario.ui.shopthelook.ShopTheLookFragment;
import com.jd.vallario.ui.shopthelook.ShopTheLookFragment_MembersInjector;
import com.jd.vallario.ui.socialwall.SocialWallActivity;
import com.jd.vallario.ui.socialwall.SocialWallActivity_MembersInjector;
import com.jd.vallario.ui.socialwall.SocialWallFragment;
import com.jd.vallario.ui.socialwall.SocialWallFragment_MembersInjector;
import com.jd.vallario.ui.upgrade.UpgradeDialogFragment;
import com.jd.vallario.ui.upgrade.UpgradeDialogFragment_MembersInjector;
import com.jd.vallario.ui.webview.WebViewActivity;
import com.jd.vallario.ui.webview.WebViewActivity_MembersInjector;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.jd.vallario.ui.webview.WebViewFragment_MembersInjector;
import com.jd.vallario.ui.wishlist.WishListActivity;
import com.jd.vallario.ui.wishlist.WishListActivity_MembersInjector;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListFragment;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListFragment_MembersInjector;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomeFragment;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomeFragment_MembersInjector;
import com.vallario.data.api.adapter.BannerTypeAdapter;
import com.vallario.data.api.adapter.NavigationTypeAdapter;
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter;
import com.vallario.data.api.interceptors.TokenAuthenticator;
import com.vallario.data.api.services.AddressService;
import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.api.services.CartService;
import com.vallario.data.api.services.ConfigurationService;
import com.vallario.data.api.services.CustomerAuthService;
import com.vallario.data.api.services.CustomerService;
import com.vallario.data.api.services.PaymentServices;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.di.NetworkModule_ProvideAccessTokenInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideAddressServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideAppConfigServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideBrandsListServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideCartServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideCommerceAuthInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideCuatomerAuthOkHttpFactory;
import com.vallario.data.di.NetworkModule_ProvideCustomerAuthRetrofitFactory;
import com.vallario.data.di.NetworkModule_ProvideCustomerAuthServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideCustomerServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideGsonFactory;
import com.vallario.data.di.NetworkModule_ProvideHawInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideNetworkStatusFactory;
import com.vallario.data.di.NetworkModule_ProvideNonAuthOkHttpFactory;
import com.vallario.data.di.NetworkModule_ProvideNonAuthRetrofitFactory;
import com.vallario.data.di.NetworkModule_ProvidePaymentServiceFactory;
import com.vallario.data.di.NetworkModule_ProvidesTokenAuthenticatorFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideAddressDataSourceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideAddressDataStoreFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideBrandDataSourceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideBrandDataStoreFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideCartDataSourceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideCartDataStoreFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvidePaymentRemoteDataSourceFactory;
import com.vallario.data.di.RepositoryModule_ProvideAddressRepositoryFactory;
import com.vallario.data.di.RepositoryModule_ProvideBrandRepositoryFactory;
import com.vallario.data.di.RepositoryModule_ProvideCartRepositoryFactory;
import com.vallario.data.di.RepositoryModule_ProvideCustomerRepositoryFactory;
import com.vallario.data.di.RepositoryModule_ProvideDefaultAppConfigRepositoryFactory;
import com.vallario.data.di.RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory;
import com.vallario.data.di.RepositoryModule_ProvidePaymentServiceRepositoryFactory;
import com.vallario.data.di.NetworkModule_ProvideTryOnRequestServiceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideRandomIDFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideUniqueUserIDFactory;
import com.vallario.data.di.RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory;
import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.data.repositories.address.AddressDataStore;
import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.data.repositories.brands.BrandDataStore;
import com.vallario.data.repositories.cart.CartDataSource;
import com.vallario.data.repositories.cart.CartDataStore;
import com.vallario.data.repositories.config.FasciaConfigDataStore;
import com.vallario.data.repositories.config.NetworkConfiguration;
import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.data.repositories.payment.PaymentServiceDataSource;
import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.AppConfigRepository;
import com.vallario.domain.repositories.BrandsListRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.TryOnRequestRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;
import com.vallario.domain.repositories.PaymentServiceRepository;
import com.vallario.domain.usecase.brands.GetBrandsUseCase;
import com.vallario.domain.usecase.brands.SearchBrandsUseCase;
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService;
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import appmodule.AppPreferencesFactory;
import appmodule.FasciaConfigDataStoreFactory;
import appmodule.GetBrandsUseCaseFactory;
import appmodule.NetworkConfigurationFactory;
import appmodule.PreferenceStoreFactory;
import appmodule.SearchBrandsUseCaseFactory;
import config.PreferenceStore;
import app.di.AmazonHomeContentServiceFactory;
import app.di.ApiClientFactory;
import app.di.ApiConfigFactory;
import app.di.GsonFactory;
import app.di.HomeContentRepositoryFactory;
import app.di.HomeContentServiceFactory;
import app.di.HomeContentUseCaseFactory;
import app.di.ApiRetrofitFactory;
import app.di.RetrofitFactory;
import home.AmazonHomeContentRemoteDataSource;
import home.HomeContentRemoteDataSource;
import home.HomeContentRepository;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import javax.inject.Provider;

import retrofit2.Retrofit;

// Dependency graph wiring for the application, activity, fragment, view and view model components.
public final class AppComponent {
    /**
     * Starting point of the whole graph. Callers chain appModule(...) and build() on the returned
     * builder, and build() rejects a builder whose appModule was never set. AppComponent itself
     * keeps no state; everything lives in the SingletonComponentImpl that build() returns.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Application-wide component and the owner of all shared state. Its provider fields cache one
     * object per binding for the life of this component. The private provide and use-case methods
     * below create new objects on each call and use those cached providers for their inputs. Child
     * components keep a reference to this object and read its provider fields directly, so the
     * activities, fragments, views and view models built from one SingletonComponentImpl see the
     * same repositories.
     */
    private static final class SingletonComponentImpl extends ServiceInjectorBase {
        /**
         * Id 22, the payment repository. Only the three payment view models in
         * ViewModelComponentImpl read it. The order of these field declarations does not follow id
         * order and has no effect on behaviour.
         */
        private Provider<PaymentServiceRepository> paymentServiceRepositoryProvider;
        /**
         * Id 27: a Retrofit made by RetrofitFactory from a fresh Gson and API client, used by
         * HomeContentService. It shares no OkHttp client with the non-auth or customer-auth
         * Retrofits, so the interceptors added in provideNonAuthOkHttp are not added to it here.
         */
        private Provider<Retrofit> homeContentRetrofitProvider;
        /**
         * Id 26, filled by HomeContentRepositoryFactory around the service that runs on Retrofit
         * 27. Only case 25 reads it.
         */
        private Provider<HomeContentRemoteDataSource> homeContentRemoteDataSourceProvider;
        /**
         * Id 28: a second Retrofit built from the same kind of inputs as id 27 but through
         * ApiRetrofitFactory. Only the Amazon home content service uses it.
         */
        private Provider<Retrofit> amazonRetrofitProvider;
        /**
         * Id 25, filled by HomeContentUseCaseFactory.provideHomeContentUseCase from id 26 and a
         * new Amazon remote source. HomeViewModel is its only reader, so all HomeViewModels share
         * this one object.
         */
        private Provider<HomeContentRepository> homeContentRepositoryProvider;
        /**
         * Id 3: fascia data built from the application Context. Its only reader is the fascia
         * config repository (id 2).
         */
        private Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider;
        /**
         * Id 6. Only the preference store (id 5) reads it.
         */
        private Provider<AppPreferences> appPreferencesProvider;
        /**
         * Id 5, built from the Context and the app preferences of id 6. Only the network
         * configuration (id 4) reads it.
         */
        private Provider<PreferenceStore> provideGlobalPreferenceProvider;
        /**
         * Id 4, built from the preference store. Together with id 3 it feeds the fascia config
         * repository.
         */
        private Provider<NetworkConfiguration> networkConfigurationProvider;
        /**
         * Id 2. It is read by the logging, commerce-auth and HAW interceptors, the token
         * authenticator, both Retrofit builders, the try-on repository, and the remote data
         * sources for customer, auth, cart, app config, address, brands and payment. Its first
         * get() starts ids 3, 4, 5 and 6 in that order, with 6 finishing before 5 and 4 because
         * they need it.
         */
        private Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;
        /**
         * Id 7, the CustomerDataStore built from the Context. The access-token interceptor, the
         * token authenticator and the customer repository all read this field, so all three hold
         * the same store object.
         */
        private Provider<CustomerDataStore> remoteDataStoreProvider;
        /**
         * Id 8. It is built on the customer-auth Retrofit, whose OkHttp client has no token
         * authenticator. That is why the authenticator on the non-auth client can depend on this
         * source without a construction loop back to id 8.
         */
        private Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;
        /**
         * Id 1: remote customer data over the non-auth Retrofit. When the customer repository is
         * requested, building this is what first creates the non-auth network stack.
         */
        private Provider<CustomerDataSource> customerDataSourceProvider;
        /**
         * Id 0, the binding injected most widely. The application, most activities and fragments,
         * StoreDeliveryView, MicroSiteViewModel and PaymentActivityViewModel all receive this one
         * cached object.
         */
        private Provider<CustomerRepository> customerRepositoryProvider;
        /**
         * Id 12. Its configuration service runs on a non-auth Retrofit of its own.
         */
        private Provider<AppConfigDataSource> appConfigDataSourceProvider;
        /**
         * Id 11. The cart data source (id 10) is its only reader, so app config gets built as a
         * side effect of the first request for the cart.
         */
        private Provider<AppConfigRepository> appConfigRepositoryProvider;
        /**
         * Id 10. It has the widest set of inputs of any binding here; see case 10.
         */
        private Provider<CartDataSource> cartDataSourceProvider;
        /**
         * Id 13: local cart storage built from the Context, with no network inputs.
         */
        private Provider<CartDataStore> cartDataStoreProvider;
        /**
         * Id 9. A first get() resolves 10 and 13, and resolving 10 also pulls in the customer
         * repository (0) and the app config repository (11).
         */
        private Provider<CartRepository> cartRepositoryProvider;
        /**
         * Id 16. Because the service is cached, the address data source keeps a single Retrofit
         * for its whole life.
         */
        private Provider<AddressService> addressServiceProvider;
        private Provider<AddressDataSource> addressDataSourceProvider;
        private Provider<AddressDataStore> addressDataStoreProvider;
        /**
         * Id 14: the address repository over data source 15 (which uses service 16) and store 17.
         * It does not need the customer repository, but building 16 still creates a non-auth
         * client, whose interceptor and authenticator resolve ids 7 and 8.
         */
        private Provider<AddressRepository> addressRepositoryProvider;
        private Provider<BrandsListService> brandsListServiceProvider;
        private Provider<BrandDataSource> brandDataSourceProvider;
        private Provider<BrandDataStore> brandDataStoreProvider;
        /**
         * Id 18, built the same way as the address chain: repository 18 over data source 19,
         * service 20 and store 21. Both brand use cases read it, and through them
         * BrandsListViewModel does too.
         */
        private Provider<BrandsListRepository> brandsListRepositoryProvider;
        private Provider<PaymentServices> paymentServicesProvider;
        /**
         * Ids 23 and 24: the payment remote source and its service. The service gets a non-auth
         * Retrofit of its own.
         */
        private Provider<PaymentServiceDataSource> paymentServiceDataSourceProvider;
        /**
         * Self reference passed to each SwitchingProvider and child builder so they can read the
         * provider fields above.
         */
        private final SingletonComponentImpl singletonComponent = this;
        /**
         * The only source of Context and Application in this graph. Stores, preferences,
         * NetworkStatus and the view model factory all read it through
         * singletonComponent.appModule.
         */
        private final dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

        /**
         * Assigns all 29 provider fields. The order of assignment does not affect correctness,
         * because SwitchingProvider reads these fields only when get() runs, and nothing calls
         * get() before the constructor returns. What does matter is that no field is left unset: a
         * null field would surface as a NullPointerException inside some other binding's case.
         */
        private void initialize(dagger.hilt.android.internal.modules.ApplicationContextModule appModuleParam) {
            // DoubleCheck.provider wraps each SwitchingProvider. The first get() runs the case,
            // and later calls return that same object. Ids 0 to 28 are spread over these lines and
            // must match the cases in SwitchingProvider.get().
            this.fasciaConfigDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<FasciaConfigDataStore>(singletonComponent, 3));
            this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonComponent, 6));
            this.provideGlobalPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceStore>(singletonComponent, 5));
            this.networkConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConfiguration>(singletonComponent, 4));
            this.fasciaConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FasciaConfigRepository>(singletonComponent, 2));
            this.remoteDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<CustomerDataStore>(singletonComponent, 7));
            this.customerAuthDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CustomerAuthDataSource>(singletonComponent, 8));
            this.customerDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CustomerDataSource>(singletonComponent, 1));
            // Id 0 is assigned after 1, 7 and 8, but reversing the order would change nothing,
            // because case 0 looks those fields up only when it runs.
            this.customerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonComponent, 0));
            this.appConfigDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigDataSource>(singletonComponent, 12));
            this.appConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigRepository>(singletonComponent, 11));
            this.cartDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CartDataSource>(singletonComponent, 10));
            this.cartDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<CartDataStore>(singletonComponent, 13));
            // A new binding added to this list also needs a matching case in
            // SwitchingProvider.get(); otherwise its first get() throws AssertionError.
            this.cartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonComponent, 9));
            this.addressServiceProvider = DoubleCheck.provider(new SwitchingProvider<AddressService>(singletonComponent, 16));
            this.addressDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AddressDataSource>(singletonComponent, 15));
            this.addressDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<AddressDataStore>(singletonComponent, 17));
            this.addressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AddressRepository>(singletonComponent, 14));
            this.brandsListServiceProvider = DoubleCheck.provider(new SwitchingProvider<BrandsListService>(singletonComponent, 20));
            this.brandDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BrandDataSource>(singletonComponent, 19));
            this.brandDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<BrandDataStore>(singletonComponent, 21));
            this.brandsListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BrandsListRepository>(singletonComponent, 18));
            this.paymentServicesProvider = DoubleCheck.provider(new SwitchingProvider<PaymentServices>(singletonComponent, 24));
            this.paymentServiceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PaymentServiceDataSource>(singletonComponent, 23));
            this.paymentServiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentServiceRepository>(singletonComponent, 22));
            // Two fields here, ids 27 and 28, have the type Retrofit, so the ids are the only
            // thing that tells them apart. Swapping the ids would swap which factory builds each
            // Retrofit, with no type error to catch it.
            this.homeContentRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 27));
            this.homeContentRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<HomeContentRemoteDataSource>(singletonComponent, 26));
            this.amazonRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 28));
            this.homeContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeContentRepository>(singletonComponent, 25));
        }

        /**
         * On a cold graph, the customer get() builds ids 0 through 8, including a non-auth and a
         * customer-auth Retrofit. The cart get() then adds ids 9 to 13, and case 10 creates one
         * more Retrofit of each kind. If something already asked for these bindings, both calls
         * just return the cached objects that activities and fragments also receive.
         */
        private JDApplication injectJdApplication2(JDApplication application) {
            JDApplicationMembersInjector.injectCustomerRepository(application, customerRepositoryProvider.get());
            JDApplicationMembersInjector.injectCartRepository(application, cartRepositoryProvider.get());
            return application;
        }

        /**
         * Sets appModule and then runs initialize. The cases that read appModule run only on a
         * later get(), so they never see it unset.
         */
        private SingletonComponentImpl(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
            this.appModule = appModule;
            initialize(appModule);
        }

        /**
         * A new interceptor on each call, wrapping the one cached CustomerDataStore. Both OkHttp
         * builders call this, so each new client gets its own interceptor over the same store.
         */
        private Interceptor provideAccessTokenInterceptor() {
            return NetworkModule_ProvideAccessTokenInterceptorFactory.provideAccessTokenInterceptor(remoteDataStoreProvider.get());
        }

        /**
         * Not cached: each call creates a new data source and service. Only case 25 calls it, and
         * that case is cached, so one is built per SingletonComponentImpl.
         */
        private AmazonHomeContentRemoteDataSource amazonHomeContentRemoteDataSource() {
            return new AmazonHomeContentRemoteDataSource(provideAmazonHomeContentService());
        }

        /**
         * Uses the cached Retrofit of id 28. The service object itself is new on each call.
         */
        private AmazonHomeContentService provideAmazonHomeContentService() {
            return AmazonHomeContentServiceFactory.provideAmazonHomeContentService(amazonRetrofitProvider.get());
        }

        /**
         * Builds a new customer-auth Retrofit, with its own OkHttp client and Gson, on each call.
         * Case 10 is the only caller, and it is cached, so this runs once per component.
         */
        private CartService provideCartService() {
            return NetworkModule_ProvideCartServiceFactory.provideCartService(provideCustomerAuthRetrofit());
        }

        /**
         * A new interceptor per call, configured from the cached fascia config repository. Both
         * OkHttp builders use it.
         */
        private Interceptor provideCommerceAuthInterceptor() {
            return NetworkModule_ProvideCommerceAuthInterceptorFactory.provideCommerceAuthInterceptor(fasciaConfigRepositoryProvider.get());
        }

        /**
         * Case 12 is the only caller. Each call triggers a new non-auth Retrofit and OkHttp
         * client, including a new token authenticator.
         */
        private ConfigurationService provideConfigurationService() {
            return NetworkModule_ProvideAppConfigServiceFactory.provideAppConfigService(provideNonAuthRetrofit());
        }

        /**
         * Registers the four type adapters passed here, and creates a new Gson and new adapter
         * objects on each call. Both the non-auth and customer-auth Retrofits take their Gson from
         * here, so their services parse with the same adapter types. Retrofits 27 and 28 use
         * GsonFactory instead.
         */
        private Gson provideGsonConverterFactory() {
            return NetworkModule_ProvideGsonFactory.provideGson(new BannerTypeAdapter(),
                    new NavigationTypeAdapter(), new SocialWallNavigationTypeAdapter(),
                    new ResetDeliveryTypeAdapter());
        }

        /**
         * Passes four interceptors and no authenticator, unlike provideNonAuthOkHttp. Java
         * evaluates the arguments left to right, so the logging, commerce-auth, HAW and
         * access-token interceptors are created in that order; the order OkHttp applies them in is
         * decided inside the factory.
         */
        private OkHttpClient provideCuatomerAuthOkHttp() {
            return NetworkModule_ProvideCuatomerAuthOkHttpFactory.provideCuatomerAuthOkHttp(
                    provideHttpLoggingInterceptor(), provideCommerceAuthInterceptor(),
                    provideHawInterceptor(), provideAccessTokenInterceptor());
        }

        /**
         * A new Retrofit, client and Gson on each call. The callers are provideCartService and
         * provideCustomerAuthService, reached from cached cases 10 and 8, so once both are
         * resolved there are two such Retrofits per component.
         */
        private Retrofit provideCustomerAuthRetrofit() {
            return NetworkModule_ProvideCustomerAuthRetrofitFactory.provideCustomerAuthRetrofit(
                    provideCuatomerAuthOkHttp(), fasciaConfigRepositoryProvider.get(),
                    provideGsonConverterFactory());
        }

        /**
         * Called only from case 8. The resulting service runs on a client with no authenticator,
         * which keeps id 8 out of its own construction path.
         */
        private CustomerAuthService provideCustomerAuthService() {
            return NetworkModule_ProvideCustomerAuthServiceFactory.provideCustomerAuthService(
                    provideCustomerAuthRetrofit());
        }

        /**
         * Wired to the non-auth Retrofit, whose client carries the token authenticator. Case 1 is
         * the only caller.
         */
        private CustomerService provideCustomerService() {
            return NetworkModule_ProvideCustomerServiceFactory.provideCustomerService(
                    provideNonAuthRetrofit());
        }

        /**
         * A new NetworkStatus per call, built from the application Context. Cases 1, 8, 10, 12,
         * 15, 19 and 23, plus the try-on repository, each receive their own.
         */
        private NetworkStatus provideNetworkStatus() {
            return NetworkModule_ProvideNetworkStatusFactory.provideNetworkStatus(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
        }

        /**
         * A new use case per call over the cached brands repository (id 18). Case 0 of the view
         * model switch calls it once per BrandsListViewModel.
         */
        private GetBrandsUseCase getBrandsUseCase() {
            return GetBrandsUseCaseFactory.newInstance(brandsListRepositoryProvider.get());
        }

        /**
         * A new interceptor per call over the cached fascia config. Both OkHttp builders include
         * it.
         */
        private Interceptor provideHawInterceptor() {
            return NetworkModule_ProvideHawInterceptorFactory.provideHawInterceptor(fasciaConfigRepositoryProvider.get());
        }

        /**
         * Uses the cached Retrofit of id 27. Case 26 is the only caller, and since that case is
         * cached the service is built once.
         */
        private HomeContentService provideHomeContentService() {
            return HomeContentServiceFactory.provideHomeContentService(homeContentRetrofitProvider.get());
        }

        /**
         * A new logging interceptor per client, configured from the cached fascia config. Both
         * OkHttp builders pass it first.
         */
        private Interceptor provideHttpLoggingInterceptor() {
            return NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(
                    fasciaConfigRepositoryProvider.get());
        }

        /**
         * Passes the same four interceptors as the customer-auth client, plus the
         * TokenAuthenticator, which reads ids 2, 7 and 8. Because id 8 is built on the
         * customer-auth client, the first non-auth client also forces a customer-auth Retrofit
         * into existence.
         */
        private OkHttpClient provideNonAuthOkHttp() {
            return NetworkModule_ProvideNonAuthOkHttpFactory.provideNonAuthOkHttp(
                    provideHttpLoggingInterceptor(), provideCommerceAuthInterceptor(),
                    provideHawInterceptor(), provideAccessTokenInterceptor(), provideTokenAuthenticator());
        }

        /**
         * A new Retrofit per call. The callers are cases 1, 16, 20 and 24,
         * provideConfigurationService (case 12) and provideTryOnRequestRepository. The cached
         * cases build one each, while the try-on path builds a new one for each
         * ProductDetailActivity injection.
         */
        private Retrofit provideNonAuthRetrofit() {
            return NetworkModule_ProvideNonAuthRetrofitFactory.provideNonAuthRetrofit(
                    provideNonAuthOkHttp(), provideGsonConverterFactory(),
                    fasciaConfigRepositoryProvider.get());
        }

        /**
         * The try-on requests of in-store mode over the non-auth Retrofit, with the device's own
         * shopper id for a customer who is not signed in. No field keeps it.
         */
        private TryOnRequestRepository provideTryOnRequestRepository() {
            // One Context is fetched and passed both to the data store and to the unique-user-id
            // factory. provideRandomID runs on every call of this method; whether its value
            // replaces an earlier id is decided inside provideUniqueUserID.
            android.content.Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appModule);
            // The repository is built from a remote part (network status, a try-on service on a
            // new non-auth Retrofit, and fascia config) and a local data store. Of these inputs,
            // only the fascia config is a cached object.
            return RepositoryModule_ProvideDefaultTryOnRequestRepositoryFactory.provideDefaultTryOnRequestRepository(
                    RemoteDataSourceModule_ProvideTryOnRequestRepositoryFactory.provideTryOnRequestRepository(provideNetworkStatus(),
                            NetworkModule_ProvideTryOnRequestServiceFactory.provideTryOnRequestService(provideNonAuthRetrofit()), fasciaConfigRepositoryProvider.get()),
                    RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory.provideTryOnRequestDataStore(context,
                            RemoteDataSourceModule_ProvideUniqueUserIDFactory.provideUniqueUserID(context, RemoteDataSourceModule_ProvideRandomIDFactory.provideRandomID())));
        }

        /**
         * A new OkHttpClient from a fresh API config on each call. Cases 27 and 28 call it once
         * each, so the two Retrofits use separate clients.
         */
        private OkHttpClient provideApiClient() {
            return ApiClientFactory.provideApiClient(ApiConfigFactory.provideApiConfig());
        }

        /**
         * A new use case per call over the same cached brands repository that getBrandsUseCase
         * uses. A BrandsListViewModel therefore holds two use cases that share one repository.
         */
        private SearchBrandsUseCase searchBrandsUseCase() {
            return SearchBrandsUseCaseFactory.newInstance(brandsListRepositoryProvider.get());
        }

        /**
         * Holds the fascia config, the customer data store (7) and the customer-auth data source
         * (8). provideNonAuthOkHttp is its only user, so requests through the customer-auth client
         * have no authenticator.
         */
        private TokenAuthenticator provideTokenAuthenticator() {
            return NetworkModule_ProvidesTokenAuthenticatorFactory.providesTokenAuthenticator(
                    fasciaConfigRepositoryProvider.get(), remoteDataStoreProvider.get(),
                    customerAuthDataSourceProvider.get());
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // The empty set means no value is contributed for this flag, so whatever reads the set
            // falls back to its own default.
            return Collections.emptySet();
        }

        @Override
        public void injectJDApplication(JDApplication jdApplication) {
            // Delegates to injectJdApplication2, which sets the customer and cart repositories.
            injectJdApplication2(jdApplication);
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // A new builder on each call. Each build() creates an ActivityRetainedComponentImpl
            // with its own lifecycle but the same singleton component, so repositories stay shared
            // across retained scopes.
            return new ActivityRetainedComponentBuilder(singletonComponent);
        }

        // Creates the application-scoped binding selected by id.
        private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * The component whose fields the cases read. The id chooses which case runs.
             */
            private final SingletonComponentImpl singletonComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Cases call other providers' get(), so a first call can cascade. For example,
                // get() on id 0 runs case 1, which reaches ids 2 to 8 through the non-auth
                // client's interceptors and authenticator. The unchecked cast relies on each field
                // being paired with the id whose case returns that field's type; a wrong pairing
                // would show up only at the caller, as a ClassCastException.
                switch (id) {
                    case 0: {
                        // Arguments are evaluated left to right. Resolving 1 first builds the
                        // non-auth client, whose interceptor and authenticator resolve 7 and 8, so
                        // the two get() calls that follow return cached objects.
                        return (T) RepositoryModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(singletonComponent.customerDataSourceProvider.get(), singletonComponent.remoteDataStoreProvider.get(), singletonComponent.customerAuthDataSourceProvider.get());
                    }
                    case 1: {
                        // provideCustomerService runs first and builds the network stack. By the
                        // time the fascia config argument is evaluated, that lookup returns a
                        // cached object.
                        return (T) RemoteDataSourceModule_ProvideCustomerDataSourceDefaultFactory.provideCustomerDataSourceDefault(singletonComponent.provideCustomerService(), singletonComponent.provideNetworkStatus(), singletonComponent.fasciaConfigRepositoryProvider.get());
                    }
                    case 2: {
                        // The fascia config repository is built from the stored fascia data (3)
                        // and the network configuration (4). Id 4 depends on 5, and 5 depends on
                        // 6.
                        return (T) RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory.provideDefaultFasciaConfigRepository(singletonComponent.fasciaConfigDataStoreProvider.get(), singletonComponent.networkConfigurationProvider.get());
                    }
                    case 3: {
                        // Needs only the application Context, so this is one of the leaves the
                        // configuration chain bottoms out on.
                        return (T) FasciaConfigDataStoreFactory.fasciaConfigDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    }
                    case 4: {
                        // Reads the preference store, so a first get() here also builds ids 5 and
                        // 6.
                        return (T) NetworkConfigurationFactory.networkConfiguration(singletonComponent.provideGlobalPreferenceProvider.get());
                    }
                    case 5: {
                        // Reads the Context and the cached app preferences of id 6.
                        return (T) PreferenceStoreFactory.preferenceStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule), singletonComponent.appPreferencesProvider.get());
                    }
                    case 6: {
                        // A leaf binding, built from the Context only.
                        return (T) AppPreferencesFactory.appPreferences(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    }
                    case 7: {
                        // A leaf built from the Context. It is shared by the customer repository,
                        // the access-token interceptor and the token authenticator.
                        return (T) RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory.provideCustomerDataStoreDefault(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    }
                    case 8: {
                        // Builds the customer-auth service. This path never reaches the token
                        // authenticator, so it does not loop back to id 8.
                        return (T) RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory.provideCustomerAuthDataSource(singletonComponent.fasciaConfigRepositoryProvider.get(), singletonComponent.provideNetworkStatus(), singletonComponent.provideCustomerAuthService());
                    }
                    case 9: {
                        // The cart repository, built from cart data source 10 and local store 13.
                        // Only id 10 pulls in network objects.
                        return (T) RepositoryModule_ProvideCartRepositoryFactory.provideCartRepository(singletonComponent.cartDataSourceProvider.get(), singletonComponent.cartDataStoreProvider.get());
                    }
                    case 10: {
                        // Needs the customer repository (0), so asking for the cart first still
                        // builds the whole customer chain. It also builds a new customer-auth
                        // Retrofit for the cart service and resolves app config 11, which in turn
                        // resolves 12.
                        return (T) RemoteDataSourceModule_ProvideCartDataSourceFactory.provideCartDataSource(singletonComponent.provideNetworkStatus(), singletonComponent.fasciaConfigRepositoryProvider.get(), singletonComponent.customerRepositoryProvider.get(), singletonComponent.provideCartService(), singletonComponent.appConfigRepositoryProvider.get());
                    }
                    case 11: {
                        // A thin repository over the cached app config data source of id 12.
                        return (T) RepositoryModule_ProvideDefaultAppConfigRepositoryFactory.provideDefaultAppConfigRepository(singletonComponent.appConfigDataSourceProvider.get());
                    }
                    case 12: {
                        // Builds a new non-auth Retrofit for the configuration service, then reads
                        // the already cached fascia config and a new NetworkStatus.
                        return (T) RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory.provideDefaultAppConfigDataSource(singletonComponent.provideConfigurationService(), singletonComponent.fasciaConfigRepositoryProvider.get(), singletonComponent.provideNetworkStatus());
                    }
                    case 13: {
                        // Local cart store built from the Context, with no network inputs.
                        return (T) RemoteDataSourceModule_ProvideCartDataStoreFactory.provideCartDataStore(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.appModule));
                    }
                    case 14: {
                        // The address repository, built from data source 15 and store 17. Neither
                        // depends on the customer or cart repositories.
                        return (T) RepositoryModule_ProvideAddressRepositoryFactory.provideAddressRepository(singletonComponent.addressDataSourceProvider.get(), singletonComponent.addressDataStoreProvider.get());
                    }
                    case 15: {
                        // Reads the cached address service (16) rather than building a new one, so
                        // all address calls share one Retrofit.
                        return (T) RemoteDataSourceModule_ProvideAddressDataSourceFactory.provideAddressDataSource(singletonComponent.addressServiceProvider.get(), singletonComponent.provideNetworkStatus(), singletonComponent.fasciaConfigRepositoryProvider.get());
                    }
                    case 16: {
                        // A non-auth Retrofit built only for the address service. Once cached, it
                        // is not rebuilt.
                        return (T) NetworkModule_ProvideAddressServiceFactory.provideAddressService(singletonComponent.provideNonAuthRetrofit());
                    }
                    case 17: {
                        // Takes no arguments, so it touches no other binding.
                        return (T) RemoteDataSourceModule_ProvideAddressDataStoreFactory.provideAddressDataStore();
                    }
                    case 18: {
                        // The brands repository, built from data source 19 and store 21, with the
                        // same shape as the address repository.
                        return (T) RepositoryModule_ProvideBrandRepositoryFactory.provideBrandRepository(singletonComponent.brandDataSourceProvider.get(), singletonComponent.brandDataStoreProvider.get());
                    }
                    case 19: {
                        // Reads the cached brands service (20), a new NetworkStatus and the fascia
                        // config.
                        return (T) RemoteDataSourceModule_ProvideBrandDataSourceFactory.provideBrandDataSource(singletonComponent.brandsListServiceProvider.get(), singletonComponent.provideNetworkStatus(), singletonComponent.fasciaConfigRepositoryProvider.get());
                    }
                    case 20: {
                        // A non-auth Retrofit built only for the brands service.
                        return (T) NetworkModule_ProvideBrandsListServiceFactory.provideBrandsListService(singletonComponent.provideNonAuthRetrofit());
                    }
                    case 21: {
                        // Takes no arguments, so it touches no other binding.
                        return (T) RemoteDataSourceModule_ProvideBrandDataStoreFactory.provideBrandDataStore();
                    }
                    case 22: {
                        // Wraps the payment data source of id 23. All three payment view models
                        // read this same object.
                        return (T) RepositoryModule_ProvidePaymentServiceRepositoryFactory.providePaymentServiceRepository(singletonComponent.paymentServiceDataSourceProvider.get());
                    }
                    case 23: {
                        // Reads a new NetworkStatus, the fascia config and the cached payment
                        // service (24).
                        return (T) RemoteDataSourceModule_ProvidePaymentRemoteDataSourceFactory.providePaymentRemoteDataSource(singletonComponent.provideNetworkStatus(), singletonComponent.fasciaConfigRepositoryProvider.get(), singletonComponent.paymentServicesProvider.get());
                    }
                    case 24: {
                        // A non-auth Retrofit built only for the payment service.
                        return (T) NetworkModule_ProvidePaymentServiceFactory.providePaymentService(singletonComponent.provideNonAuthRetrofit());
                    }
                    case 25: {
                        // Combines the cached remote source 26 with a new Amazon remote source
                        // built on Retrofit 28. Both Retrofits are created here on a cold graph.
                        return (T) HomeContentUseCaseFactory.provideHomeContentUseCase(singletonComponent.homeContentRemoteDataSourceProvider.get(), singletonComponent.amazonHomeContentRemoteDataSource());
                    }
                    case 26: {
                        // Wraps the home content service, which runs on the cached Retrofit of id
                        // 27.
                        return (T) HomeContentRepositoryFactory.provideHomeContentRepository(singletonComponent.provideHomeContentService());
                    }
                    case 27: {
                        // Uses a fresh Gson from GsonFactory, not the adapter-registered one from
                        // provideGsonConverterFactory, plus a fresh API client.
                        return (T) RetrofitFactory.provideRetrofit(GsonFactory.provideGson(), singletonComponent.provideApiClient());
                    }
                    case 28: {
                        // Takes the same kinds of inputs as case 27 through a different factory,
                        // so the two Retrofits never share a client or a Gson.
                        return (T) ApiRetrofitFactory.provideApiRetrofit(GsonFactory.provideGson(), singletonComponent.provideApiClient());
                    }
                    default: {
                        // An id with no case fails here at its first get(), not at construction,
                        // because initialize only stores the ids.
                        throw new AssertionError(id);
                    }
                }
            }
        }
    }

    /**
     * The retained scope that Hilt keeps alive across activity recreation. It holds one lifecycle
     * object and a link to the singleton component, and it hands out activity component builders
     * bound to itself.
     */
    private static final class ActivityRetainedComponentImpl extends ApplicationInjectorBase {
        /**
         * Cached through DoubleCheck, so all callers on this component share a single
         * ActivityRetainedLifecycle.
         */
        private Provider<dagger.hilt.android.ActivityRetainedLifecycle> lifecycleManager;
        private final ActivityRetainedComponentImpl activityRetainedComponent = this;
        private final SingletonComponentImpl singletonComponent;

        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
            // Creates the lifecycle provider right away, so getActivityRetainedLifecycle can be
            // called as soon as the component exists.
            initialize();
        }

        private void initialize() {
            this.lifecycleManager =
                    DoubleCheck.provider(new SwitchingProvider<dagger.hilt.android.ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponent, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // A new builder per call. It carries this retained component, so activities built
            // through it share one retained scope and one singleton graph.
            return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
        }

        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the same lifecycle object for the life of this component, because the
            // provider is wrapped by DoubleCheck.
            return lifecycleManager.get();
        }

        private static final class ActivityRetainedProviderHolder {
        }

        /**
         * A switch with a single binding, id 0, created for this retained scope.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Any id other than 0 fails here as soon as get() is called.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // A new lifecycle object. The DoubleCheck in initialize keeps it to one per
                // component.
                return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Component built per SavedStateHandle by ViewModelComponentBuilder. It supplies the
     * class-name-keyed map of view model providers that Hilt's view model factory reads. All
     * repository inputs come from the singleton component, so view models share repositories with
     * the screens that host them.
     */
    private static final class ViewModelComponentImpl extends ReceiverInjectorBase {
        private Provider<BrandsListViewModel> brandsListViewModelProvider;
        private Provider<DefaultPaymentViewModel> defaultPaymentViewModelProvider;
        private Provider<HomeViewModel> homeViewModelProvider;
        private Provider<MicroSiteViewModel> microSiteViewModelProvider;
        private Provider<PaymentActivityViewModel> paymentActivityViewModelProvider;
        private Provider<PaypalPaymentsViewModel> paypalPaymentsViewModelProvider;
        private final ViewModelComponentImpl viewModelComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Unlike the singleton providers, these are plain SwitchingProvider objects and are not
         * passed through DoubleCheck.provider. Every get() runs its case again, and for ids 0, 1, 2, 4 and 5
         * that means a new view model.
         */
        private void initialize(SavedStateHandle savedStateHandle) {
            // Ids 0 to 5 here line up with the cases in get() below and with the key order in
            // getHiltViewModelMap. Hilt looks up the map key, not the id.
            this.brandsListViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
            this.defaultPaymentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
            this.homeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
            this.microSiteViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
            this.paymentActivityViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
            this.paypalPaymentsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
        }

        private ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            // The SavedStateHandle passed in here was already checked non-null by the builder.
            initialize(savedStateHandle);
        }

        /**
         * MicroSiteViewModel gets the cached customer repository by member injection after a
         * no-argument construction. The other five view models take their repositories as
         * constructor arguments.
         */
        private MicroSiteViewModel injectMicroSiteViewModel(MicroSiteViewModel instance) {
            MicroSiteViewModel_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The keys are fully qualified class names written as string literals, so moving or
            // renaming a view model class means updating its string here. The providers are cast
            // to raw Provider to fit Provider<ViewModel>. A new map is built on each call, but it
            // holds the same provider objects.
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(6).put("com.jd.vallario.ui.presentation.brands.BrandsListViewModel", (Provider) brandsListViewModelProvider)
                    .put("com.jd.vallario.ui.payment.DefaultPaymentViewModel", (Provider) defaultPaymentViewModelProvider)
                    .put("com.jd.vallario.ui.home.HomeViewModel", (Provider) homeViewModelProvider)
                    .put("com.jd.vallario.ui.microsite.MicroSiteViewModel", (Provider) microSiteViewModelProvider)
                    .put("com.jd.vallario.ui.payment.PaymentActivityViewModel", (Provider) paymentActivityViewModelProvider)
                    .put("com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel", (Provider) paypalPaymentsViewModelProvider).build();
        }

        /**
         * Dispatches on id to construct one of the six view models.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonComponentImpl singletonComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            SwitchingProvider(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The view models are built from cached singleton repositories.
                // BrandsListViewModel is the exception in that it also receives two newly built
                // use cases.
                switch (id) {
                    case 0: { // com.jd.vallario.ui.presentation.brands.BrandsListViewModel
                        // Both use cases are new for this view model, and both wrap the one cached
                        // brands repository (id 18).
                        return (T) new BrandsListViewModel(singletonComponent.getBrandsUseCase(), singletonComponent.searchBrandsUseCase());
                    }

                    case 1: { // com.jd.vallario.ui.payment.DefaultPaymentViewModel
                        // The payment and cart repositories are the cached singletons, so two
                        // DefaultPaymentViewModels share them.
                        return (T) new DefaultPaymentViewModel(singletonComponent.paymentServiceRepositoryProvider.get(), singletonComponent.cartRepositoryProvider.get());
                    }

                    case 2: { // com.jd.vallario.ui.home.HomeViewModel
                        // The home content object is cached (id 25), so its remote sources and
                        // both Retrofits are built once, however many HomeViewModels are created.
                        return (T) new HomeViewModel(singletonComponent.homeContentRepositoryProvider.get());
                    }

                    case 3: { // com.jd.vallario.ui.microsite.MicroSiteViewModel
                        // Created through a no-argument factory call, then passed through
                        // injectMicroSiteViewModel to receive the customer repository.
                        return (T) viewModelComponent.injectMicroSiteViewModel(MicroSiteViewModel_Factory.newInstance());
                    }

                    case 4: { // com.jd.vallario.ui.payment.PaymentActivityViewModel
                        // The only view model here that takes the customer repository through its
                        // constructor. It takes payment, customer and cart repositories, all
                        // cached.
                        return (T) new PaymentActivityViewModel(singletonComponent.paymentServiceRepositoryProvider.get(), singletonComponent.customerRepositoryProvider.get(), singletonComponent.cartRepositoryProvider.get());
                    }

                    case 5: { // com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel
                        // Shares the payment and cart repositories with DefaultPaymentViewModel,
                        // so both see the same objects.
                        return (T) new PaypalPaymentsViewModel(singletonComponent.paymentServiceRepositoryProvider.get(), singletonComponent.cartRepositoryProvider.get());
                    }

                    default: {
                        // Reached only if an id outside 0 to 5 is stored. initialize uses just
                        // those six ids.
                        throw new AssertionError(id);
                    }
                }
            }
        }
    }

    /**
     * Per-activity component. Its inject helpers copy cached repositories from the singleton
     * component onto activity members, and it creates the fragment, view and view model factory
     * objects beneath it. No bindings are cached at this level; all of them come from the
     * singleton component's providers.
     */
    private static final class ActivityComponentImpl extends ActivityInjectorBase {
        private final ActivityComponentImpl activityComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        /**
         * Receives the cached customer and cart repositories, so this activity holds the same
         * objects as the application and the other screens.
         */
        private BrandConnectedActivity injectBrandConnectedActivity2(BrandConnectedActivity instance) {
            BrandConnectedActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            BrandConnectedActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * On a cold graph, the customer get() builds ids 0 to 8 and the cart get() then adds 9 to
         * 13.
         */
        private BrandListActivity injectBrandListActivity2(BrandListActivity instance) {
            BrandListActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            BrandListActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Only the activity receives the cart repository; BrandsListFragment's helper sets the
         * customer repository alone.
         */
        private BrandsListActivity injectBrandsListActivity2(BrandsListActivity instance) {
            BrandsListActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            BrandsListActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * The address repository (14) is the one of these three that does not need the customer
         * repository, though building its service still creates a non-auth client.
         */
        private CheckoutActivity injectCheckoutActivity2(CheckoutActivity instance) {
            CheckoutActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            CheckoutActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            CheckoutActivity_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same three repositories as checkout. CreateAccountFragment, by contrast,
         * receives only the address repository.
         */
        private CreateAccountActivity injectCreateAccountActivity2(CreateAccountActivity instance) {
            CreateAccountActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            CreateAccountActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            CreateAccountActivity_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * GetTheLookTagFragment receives the same pair of repositories, so the activity and its
         * tag fragment share both objects.
         */
        private GetTheLookActivity injectGetTheLookActivity2(GetTheLookActivity instance) {
            GetTheLookActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            GetTheLookActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer and cart objects here are the same ones GiftCardCustomisationActivity
         * receives.
         */
        private GiftCardActivity injectGiftCardActivity2(GiftCardActivity instance) {
            GiftCardActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            GiftCardActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Reached through the inject(GiftCardCustomisationActivity) overload; Java picks the
         * overload by the argument's static type.
         */
        private GiftCardCustomisationActivity injectGiftCardCustomisationActivity2(GiftCardCustomisationActivity instance) {
            GiftCardCustomisationActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            GiftCardCustomisationActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * The helper's name differs from the class name. It is reached from the
         * injectActivity(JDXUnlimitedActivity) overload.
         */
        private JDXUnlimitedActivity injectJDFXUnlimitedActivity(JDXUnlimitedActivity instance) {
            JDXUnlimitedActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            JDXUnlimitedActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Cart is requested before customer here, but case 10 resolves the customer repository
         * first anyway. injectSecondCustomerRepository then receives the very same cached object
         * as injectCustomerRepository.
         */
        private MainActivity injectMainActivity2(MainActivity instance) {
            MainActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            MainActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            MainActivity_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            MainActivity_MembersInjector.injectSecondCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same three repositories as AccountFragmentHolder at fragment level.
         */
        private MyAccountActivity injectMyAccountActivity2(MyAccountActivity instance) {
            MyAccountActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            MyAccountActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            MyAccountActivity_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * Cart is set before customer. On a cold graph the order only changes which binding is
         * built first; the objects received are the same either way.
         */
        private OnboardingActivity injectOnboardingActivity2(OnboardingActivity instance) {
            OnboardingActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            OnboardingActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * OrdersListFragment, in contrast, receives only the customer repository.
         */
        private OrdersActivity injectOrdersActivity2(OrdersActivity instance) {
            OrdersActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            OrdersActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the shared cart and customer repositories in the same order MainActivity uses.
         */
        private PaymentStatusDialogActivity injectPaymentStatusDialogActivity2(PaymentStatusDialogActivity instance) {
            PaymentStatusDialogActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            PaymentStatusDialogActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The try-on repository is not cached. Each injection builds a new one along with its own
         * non-auth Retrofit, OkHttp client and NetworkStatus, while the other two members are the
         * shared singletons.
         */
        private ProductDetailActivity injectProductDetailActivity2(ProductDetailActivity instance) {
            ProductDetailActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            ProductDetailActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            ProductDetailActivity_MembersInjector.injectTryOnRequestRepository(instance, singletonComponent.provideTryOnRequestRepository());
            return instance;
        }

        /**
         * ShopTheLookFragment receives the same two objects.
         */
        private ShopTheLookActivity injectShopTheLookActivity2(ShopTheLookActivity instance) {
            ShopTheLookActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            ShopTheLookActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * SocialWallFragment receives the same pair, so the activity and fragment share both
         * repositories.
         */
        private SocialWallActivity injectSocialWallActivity2(SocialWallActivity instance) {
            SocialWallActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            SocialWallActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * WebViewFragment, by contrast, receives only the customer repository.
         */
        private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
            WebViewActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            WebViewActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * The two wish-list fragments receive only the customer repository; this activity receives
         * cart as well.
         */
        private WishListActivity injectWishListActivity2(WishListActivity instance) {
            WishListActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            WishListActivity_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Keeps its parent components so the inject helpers and child builders can reach them.
         */
        private ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * A single member. On a cold graph this path builds ids 0 to 8 and never reaches the cart
         * or address chains.
         */
        private CheckStoreStockActivity injectCheckStoreStockActivity2(CheckStoreStockActivity instance) {
            CheckStoreStockActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Reached from the inject(CustomisationActivity) overload.
         */
        private CustomisationActivity injectCustomisationActivity2(CustomisationActivity instance) {
            CustomisationActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Reached from inject(InstoreModeActivity). The try-on screens in the same area receive
         * the customer repository through injectCustomerRepositoryClean instead.
         */
        private InstoreModeActivity injectInstoreModeActivity2(InstoreModeActivity instance) {
            InstoreModeActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The injector method is named injectRepository, but the value it receives is the cached
         * customer repository, the same object other screens get through injectCustomerRepository.
         */
        private KlarnaInstoreActivity injectKlarnaInstoreActivity2(KlarnaInstoreActivity instance) {
            KlarnaInstoreActivity_MembersInjector.injectRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * A single member, the cached customer repository.
         */
        private NewsletterActivity injectNewsletterActivity2(NewsletterActivity instance) {
            NewsletterActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Only the customer repository is set here. PaymentActivityViewModel, created through the
         * view model factory, receives payment, customer and cart repositories instead.
         */
        private PaymentActivity injectPaymentActivity2(PaymentActivity instance) {
            PaymentActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Reached through injectMembers rather than an inject-named override.
         */
        private Product360ImageActivity injectProduct360ImageActivity2(Product360ImageActivity instance) {
            Product360ImageActivity_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The injector method has a different name from the one most screens use, but the value is
         * the same cached customer repository.
         */
        private TryonRequestsActivity injectTryonRequestsActivity2(TryonRequestsActivity instance) {
            TryonRequestsActivity_MembersInjector.injectCustomerRepositoryClean(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        @Override
        public void inject(CustomisationActivity customisationActivity) {
            injectCustomisationActivity2(customisationActivity);
        }

        @Override
        public void injectBrandListActivity(BrandListActivity brandListActivity) {
            injectBrandListActivity2(brandListActivity);
        }

        @Override
        public void injectBrandsListActivity(BrandsListActivity brandsListActivity) {
            injectBrandsListActivity2(brandsListActivity);
        }

        @Override
        public void injectWebViewActivity(WebViewActivity webViewActivity) {
            injectWebViewActivity2(webViewActivity);
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // A new builder per call, carrying this activity component and its parents. Each
            // fragment gets its own FragmentComponentImpl, but no new bindings, since fragments
            // read the singleton providers.
            return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
        }

        public Set<String> viewModelKeys() {
            // Builds a new set of six keys on each call. Three keys come from provideKey and three
            // from provideViewModelKey. When a view model is added, this set and
            // getHiltViewModelMap must be kept in step.
            return SetBuilder.<String>newSetBuilder(6).add(BrandsListViewModel_HiltModules_KeyModule_ProvideFactory.provideKey())
                    .add(DefaultPaymentViewModel_HiltModules_KeyModule_ProvideFactory.provideViewModelKey())
                    .add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.provideKey())
                    .add(MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory.provideKey())
                    .add(PaymentActivityViewModel_HiltModules_KeyModule_ProvideFactory.provideViewModelKey())
                    .add(PaypalPaymentsViewModel_HiltModules_KeyModule_ProvideFactory.provideViewModelKey()).build();
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Builds a new factory per call from the Application, the key set and a
            // ViewModelComponentBuilder bound to this activity's retained component. View models
            // created through it therefore get the same singleton repositories as the activity.
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.appModule), viewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
        }

        @Override
        public void injectWishListActivity(WishListActivity wishListActivity) {
            injectWishListActivity2(wishListActivity);
        }

        @Override
        public void injectTryonRequestsActivity(TryonRequestsActivity tryonRequestsActivity) {
            injectTryonRequestsActivity2(tryonRequestsActivity);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            // Routes MainActivity to its helper, which sets four members, two of them the same
            // customer repository.
            injectMainActivity2(mainActivity);
        }

        @Override
        public void injectActivity(CheckoutActivity checkoutActivity) {
            injectCheckoutActivity2(checkoutActivity);
        }

        @Override
        public void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
            injectMyAccountActivity2(myAccountActivity);
        }

        @Override
        public void injectPaymentActivity(PaymentActivity paymentActivity) {
            injectPaymentActivity2(paymentActivity);
        }

        @Override
        public void injectCheckStoreStockActivity(CheckStoreStockActivity checkStoreStockActivity) {
            injectCheckStoreStockActivity2(checkStoreStockActivity);
        }

        @Override
        public void injectProductDetailActivity(ProductDetailActivity productDetailActivity) {
            // Each call reaches the uncached try-on path, so re-injecting an activity instance
            // would give it a newly built try-on repository.
            injectProductDetailActivity2(productDetailActivity);
        }

        @Override
        public void inject(GiftCardActivity giftCardActivity) {
            injectGiftCardActivity2(giftCardActivity);
        }

        @Override
        public void inject(PaymentStatusDialogActivity paymentStatusDialogActivity) {
            injectPaymentStatusDialogActivity2(paymentStatusDialogActivity);
        }

        @Override
        public void inject(GiftCardCustomisationActivity giftCardCustomisationActivity) {
            injectGiftCardCustomisationActivity2(giftCardCustomisationActivity);
        }

        @Override
        public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
            injectOnboardingActivity2(onboardingActivity);
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
            // A new builder per call. Views built through it share this activity's parent
            // components.
            return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {}

        @Override
        public void injectActivity(GetTheLookActivity getTheLookActivity) {
            injectGetTheLookActivity2(getTheLookActivity);
        }

        @Override
        public void injectKlarnaInstoreActivity(KlarnaInstoreActivity klarnaInstoreActivity) {
            injectKlarnaInstoreActivity2(klarnaInstoreActivity);
        }

        @Override
        public void injectActivity(JDXUnlimitedActivity jDFXUnlimitedActivity) {
            // The parameter keeps the spelling of the helper name rather than the class name.
            injectJDFXUnlimitedActivity(jDFXUnlimitedActivity);
        }

        @Override
        public void inject(InstoreModeActivity instoreModeActivity) {
            injectInstoreModeActivity2(instoreModeActivity);
        }

        @Override
        public void injectActivity(CreateAccountActivity createAccountActivity) {
            injectCreateAccountActivity2(createAccountActivity);
        }

        @Override
        public void injectOrdersActivity(OrdersActivity ordersActivity) {
            injectOrdersActivity2(ordersActivity);
        }

        @Override
        public void injectShopTheLookActivity(ShopTheLookActivity shopTheLookActivity) {
            injectShopTheLookActivity2(shopTheLookActivity);
        }

        @Override
        public void injectActivity(SocialWallActivity socialWallActivity) {
            injectSocialWallActivity2(socialWallActivity);
        }

        @Override
        public void inject(BrandConnectedActivity brandConnectedActivity) {
            injectBrandConnectedActivity2(brandConnectedActivity);
        }

        @Override
        public void injectMembers(Product360ImageActivity product360ImageActivity) {
            injectProduct360ImageActivity2(product360ImageActivity);
        }

        @Override
        public void injectNewsletterActivity(NewsletterActivity newsletterActivity) {
            injectNewsletterActivity2(newsletterActivity);
        }
    }

    /**
     * Component for a custom View hosted directly by an activity. StoreDeliveryView is its only
     * inject target.
     */
    private static final class ViewComponentImpl extends CustomViewInjectorBase {
        private final ViewComponentImpl viewComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * The View passed in is checked non-null by ViewComponentBuilder before construction.
         */
        private ViewComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, View view) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Receives the same cached customer repository as the host activity.
         */
        private StoreDeliveryView injectStoreDeliveryView2(StoreDeliveryView instance) {
            StoreDeliveryView_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        @Override
        public void inject(StoreDeliveryView storeDeliveryView) {
            injectStoreDeliveryView2(storeDeliveryView);
        }
    }

    /**
     * Per-fragment component. Its helpers copy cached repositories from the singleton component
     * onto fragment members. It also passes view model factory requests up to its activity and
     * builds view-with-fragment components.
     */
    private static final class FragmentComponentImpl extends FragmentInjectorBase {
        private final FragmentComponentImpl fragmentComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        /**
         * Receives the same three repositories as CheckoutActivity, so the order screens inside
         * checkout work on the activity's objects.
         */
        private OrderDetailsFragment injectOrderDetailsFragment2(OrderDetailsFragment instance) {
            OrderDetailsFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            OrderDetailsFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            OrderDetailsFragment_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives customer, cart and address, matching OrderDetailsFragment.
         */
        private PaymentDetailsFragment injectPaymentDetailsFragment2(PaymentDetailsFragment instance) {
            PaymentDetailsFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            PaymentDetailsFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            PaymentDetailsFragment_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * The overview fragment gets cart as well as customer, while
         * ProductDetailDescriptionFragment gets customer only.
         */
        private ProductDetailOverviewFragment injectProductDetailOverviewFragment2(ProductDetailOverviewFragment instance) {
            ProductDetailOverviewFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            ProductDetailOverviewFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives both shared repositories.
         */
        private ProductListFragment injectProductListFragment2(ProductListFragment instance) {
            ProductListFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            ProductListFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * SettingsActivity's own injection sets nothing, so this fragment is where the settings
         * screen receives its repositories.
         */
        private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
            SettingsFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            SettingsFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same pair as ShopTheLookActivity.
         */
        private ShopTheLookFragment injectShopTheLookFragment2(ShopTheLookFragment instance) {
            ShopTheLookFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            ShopTheLookFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same pair as SocialWallActivity.
         */
        private SocialWallFragment injectSocialWallFragment2(SocialWallFragment instance) {
            SocialWallFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            SocialWallFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * The holder receives cart as well, while the wish-list fragments inside it receive only
         * the customer repository.
         */
        private WishListFragmentHolder injectWishListFragmentHolder2(WishListFragmentHolder instance) {
            WishListFragmentHolder_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            WishListFragmentHolder_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same three repositories as MyAccountActivity.
         */
        private AccountFragmentHolder injectAccountFragmentHolder2(AccountFragmentHolder instance) {
            AccountFragmentHolder_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            AccountFragmentHolder_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            AccountFragmentHolder_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * Address is set before customer. On a cold graph the address chain is built first, but
         * the objects are the same either way.
         */
        private AddressEditFragment injectAddressEditFragment2(AddressEditFragment instance) {
            AddressEditFragment_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            AddressEditFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives customer, cart and address, like the checkout activity.
         */
        private BasketFragment injectBasketFragment2(BasketFragment instance) {
            BasketFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            BasketFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            BasketFragment_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same pair as BrandConnectedActivity.
         */
        private BrandConnectedFragment injectBrandConnectedFragment2(BrandConnectedFragment instance) {
            BrandConnectedFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            BrandConnectedFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives customer and cart; the login fragment next to it receives only the customer
         * repository.
         */
        private CustomerAccountFragment injectCustomerAccountFragment2(CustomerAccountFragment instance) {
            CustomerAccountFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            CustomerAccountFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same pair as GetTheLookActivity.
         */
        private GetTheLookTagFragment injectGetTheLookTagFragment2(GetTheLookTagFragment instance) {
            GetTheLookTagFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            GetTheLookTagFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Cart is set before customer, the same order as the purchase fragment.
         */
        private JDXUnlimitedEnrolledFragment injectJDXUnlimitedEnrolledFragment2(JDXUnlimitedEnrolledFragment instance) {
            JDXUnlimitedEnrolledFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            JDXUnlimitedEnrolledFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives customer and cart in the common order.
         */
        private JDXUnlimitedLoginDialogFragment injectJDXUnlimitedLoginDialogFragment2(JDXUnlimitedLoginDialogFragment instance) {
            JDXUnlimitedLoginDialogFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            JDXUnlimitedLoginDialogFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same order and objects as the enrolled fragment.
         */
        private JDXUnlimitedPurchaseFragment injectJDXUnlimitedPurchaseFragment2(JDXUnlimitedPurchaseFragment instance) {
            JDXUnlimitedPurchaseFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            JDXUnlimitedPurchaseFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Address is set first. On a cold graph that builds ids 14 to 17 along with the non-auth
         * client's dependencies, before the customer repository is built.
         */
        private JDXUnlimitedRegisterFragment injectJDXUnlimitedRegisterFragment2(JDXUnlimitedRegisterFragment instance) {
            JDXUnlimitedRegisterFragment_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            JDXUnlimitedRegisterFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            JDXUnlimitedRegisterFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives both shared repositories.
         */
        private LiveSearchFragment injectLiveSearchFragment2(LiveSearchFragment instance) {
            LiveSearchFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            LiveSearchFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives all three repositories, like AccountFragmentHolder.
         */
        private MoreFragmentHolder injectMoreFragmentHolder2(MoreFragmentHolder instance) {
            MoreFragmentHolder_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            MoreFragmentHolder_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            MoreFragmentHolder_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * Receives the same cart the checkout screens hold.
         */
        private OrderConfirmationFragment injectOrderConfirmationFragment2(OrderConfirmationFragment instance) {
            OrderConfirmationFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            OrderConfirmationFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * The Fragment passed in was checked non-null by FragmentComponentBuilder.
         */
        private FragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * The customer repository only; OrdersActivity also receives cart.
         */
        private OrdersListFragment injectOrdersListFragment2(OrdersListFragment instance) {
            OrdersListFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private PaymentFragment injectPaymentFragment2(PaymentFragment instance) {
            PaymentFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The one helper here that sets the cart repository alone. PaypalPaymentsViewModel
         * receives this same cart object.
         */
        private PaypalPaymentFragment injectPaypalPaymentFragment2(PaypalPaymentFragment instance) {
            PaypalPaymentFragment_MembersInjector.injectCartRepository(instance, singletonComponent.cartRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only, unlike the overview fragment, which also gets cart.
         */
        private ProductDetailDescriptionFragment injectProductDetailDescriptionFragment2(ProductDetailDescriptionFragment instance) {
            ProductDetailDescriptionFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private RecommendedProductsFragment injectRecommendedProductsFragment2(RecommendedProductsFragment instance) {
            RecommendedProductsFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only; ProductListFragment, its neighbour, also gets cart.
         */
        private RefineFragment injectRefineFragment2(RefineFragment instance) {
            RefineFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only; InstoreModeActivity holds the same object.
         */
        private StoreHomeFragment injectStoreHomeFragment2(StoreHomeFragment instance) {
            StoreHomeFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private StoredCardListFragment injectStoredCardListFragment2(StoredCardListFragment instance) {
            StoredCardListFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * Uses the same injector name as TryonRequestsActivity.
         */
        private TryonRequestsFragment injectTryonRequestsFragment2(TryonRequestsFragment instance) {
            TryonRequestsFragment_MembersInjector.injectCustomerRepositoryClean(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * A single member, the cached customer repository.
         */
        private UpgradeDialogFragment injectUpgradeDialogFragment2(UpgradeDialogFragment instance) {
            UpgradeDialogFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * A single member, the cached customer repository.
         */
        private WebViewFragment injectWebViewFragment2(WebViewFragment instance) {
            WebViewFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private WishListFragment injectWishListFragment2(WishListFragment instance) {
            WishListFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private WishListHomeFragment injectWishListHomeFragment2(WishListHomeFragment instance) {
            WishListHomeFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only; the hosting BrandsListActivity also receives cart.
         */
        private BrandsListFragment injectBrandsListFragment2(BrandsListFragment instance) {
            BrandsListFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The one helper here that sets the address repository alone. On a cold graph this builds
         * the address chain without building the customer repository (id 0).
         */
        private CreateAccountFragment injectCreateAccountFragment2(CreateAccountFragment instance) {
            CreateAccountFragment_MembersInjector.injectAddressRepository(instance, singletonComponent.addressRepositoryProvider.get());
            return instance;
        }

        /**
         * The injector method is named injectRepository; the value is the cached customer
         * repository.
         */
        private CustomerLoginFragment injectCustomerLoginFragment2(CustomerLoginFragment instance) {
            CustomerLoginFragment_MembersInjector.injectRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only; the other holders also receive cart, and some receive
         * address too.
         */
        private HomeFragmentHolder injectHomeFragmentHolder2(HomeFragmentHolder instance) {
            HomeFragmentHolder_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private HomePageFragment injectHomePageFragment2(HomePageFragment instance) {
            HomePageFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private HomeTabFragment injectHomeTabFragment2(HomeTabFragment instance) {
            HomeTabFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only; the other JDX fragments also receive cart.
         */
        private JDXUnlimitedHomeFragment injectJDXUnlimitedHomeFragment2(JDXUnlimitedHomeFragment instance) {
            JDXUnlimitedHomeFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only, like KlarnaInstoreActivity.
         */
        private KlarnaInstorePaymentFragment injectKlarnaInstorePaymentFragment2(KlarnaInstorePaymentFragment instance) {
            KlarnaInstorePaymentFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private KlarnaInstoreSetupCompleteFragment injectKlarnaInstoreSetupCompleteFragment2(KlarnaInstoreSetupCompleteFragment instance) {
            KlarnaInstoreSetupCompleteFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private LoyaltyFragmentHolder injectLoyaltyFragmentHolder2(LoyaltyFragmentHolder instance) {
            LoyaltyFragmentHolder_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * MicroSiteViewModel receives the same customer object through member injection.
         */
        private MicroSiteFragment injectMicroSiteFragment2(MicroSiteFragment instance) {
            MicroSiteFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private MiniBasketBottomSheetDialogFragment injectMiniBasketBottomSheetDialogFragment2(MiniBasketBottomSheetDialogFragment instance) {
            MiniBasketBottomSheetDialogFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private MoreMenuFragment injectMoreMenuFragment2(MoreMenuFragment instance) {
            MoreMenuFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        /**
         * The customer repository only.
         */
        private NavigationFragment injectNavigationFragment2(NavigationFragment instance) {
            NavigationFragment_MembersInjector.injectCustomerRepository(instance, singletonComponent.customerRepositoryProvider.get());
            return instance;
        }

        @Override
        public void injectLoyaltyFragmentHolder(LoyaltyFragmentHolder holder) {
            // Reached from the holder's injection call; the holder gets only the customer
            // repository.
            injectLoyaltyFragmentHolder2(holder);
        }

        @Override
        public void injectKlarnaInstoreSetupCompleteFragment(KlarnaInstoreSetupCompleteFragment fragment) {
            injectKlarnaInstoreSetupCompleteFragment2(fragment);
        }

        @Override
        public void injectMoreFragmentHolder(MoreFragmentHolder holder) {
            // Sets the three repositories MoreFragmentHolder needs.
            injectMoreFragmentHolder2(holder);
        }

        @Override
        public void injectProductListFragment(ProductListFragment fragment) {
            injectProductListFragment2(fragment);
        }

        @Override
        public void injectFragment(MicroSiteFragment fragment) {
            injectMicroSiteFragment2(fragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment fragment) {
            injectSettingsFragment2(fragment);
        }

        @Override
        public void injectFragment(JDXUnlimitedPurchaseFragment fragment) {
            injectJDXUnlimitedPurchaseFragment2(fragment);
        }

        @Override
        public void injectBasketFragment(BasketFragment fragment) {
            injectBasketFragment2(fragment);
        }

        @Override
        public void injectWishListFragment(WishListFragment fragment) {
            injectWishListFragment2(fragment);
        }

        @Override
        public void injectProductDetailDescriptionFragment(ProductDetailDescriptionFragment fragment) {
            injectProductDetailDescriptionFragment2(fragment);
        }

        /**
         * Sets no members on HomeFragmentV2.
         */
        @Override
        public void inject(HomeFragmentV2 fragment) {}

        @Override
        public void injectHomeFragment(JDXUnlimitedHomeFragment fragment) {
            injectJDXUnlimitedHomeFragment2(fragment);
        }

        @Override
        public void injectFragment(CustomerAccountFragment fragment) {
            injectCustomerAccountFragment2(fragment);
        }

        @Override
        public void inject(MoreMenuFragment fragment) {
            injectMoreMenuFragment2(fragment);
        }

        @Override
        public void injectKlarnaInstorePaymentFragment(KlarnaInstorePaymentFragment fragment) {
            injectKlarnaInstorePaymentFragment2(fragment);
        }

        @Override
        public void injectTryonRequestsFragment(TryonRequestsFragment fragment) {
            injectTryonRequestsFragment2(fragment);
        }

        @Override
        public void injectJDXUnlimitedRegisterFragment(JDXUnlimitedRegisterFragment fragment) {
            injectJDXUnlimitedRegisterFragment2(fragment);
        }

        @Override
        public void inject(AddressEditFragment fragment) {
            injectAddressEditFragment2(fragment);
        }

        @Override
        public void inject(BrandConnectedFragment fragment) {
            injectBrandConnectedFragment2(fragment);
        }

        @Override
        public void injectOrderConfirmationFragment(OrderConfirmationFragment fragment) {
            injectOrderConfirmationFragment2(fragment);
        }

        @Override
        public void injectHomePageFragment(HomePageFragment fragment) {
            injectHomePageFragment2(fragment);
        }

        @Override
        public void injectOrdersListFragment(OrdersListFragment fragment) {
            injectOrdersListFragment2(fragment);
        }

        @Override
        public void injectHolder(AccountFragmentHolder holder) {
            injectAccountFragmentHolder2(holder);
        }

        @Override
        public void inject(ShopTheLookFragment fragment) {
            injectShopTheLookFragment2(fragment);
        }

        @Override
        public void injectFragment(WishListHomeFragment fragment) {
            injectWishListHomeFragment2(fragment);
        }

        @Override
        public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Reuses the activity's factory-building path, so a fragment's view models draw on the
            // same retained component and key set as its activity. A new factory object is still
            // built on each call.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectStoredCardListFragment(StoredCardListFragment fragment) {
            injectStoredCardListFragment2(fragment);
        }

        @Override
        public void injectFragment(MiniBasketBottomSheetDialogFragment fragment) {
            injectMiniBasketBottomSheetDialogFragment2(fragment);
        }

        @Override
        public void inject(RecommendedProductsFragment fragment) {
            injectRecommendedProductsFragment2(fragment);
        }

        @Override
        public void injectPaymentFragment(PaymentFragment fragment) {
            injectPaymentFragment2(fragment);
        }

        @Override
        public void injectPaypalPaymentFragment(PaypalPaymentFragment fragment) {
            injectPaypalPaymentFragment2(fragment);
        }

        @Override
        public void injectStoreHomeFragment(StoreHomeFragment fragment) {
            injectStoreHomeFragment2(fragment);
        }

        @Override
        public void injectBrandsListFragment(BrandsListFragment fragment) {
            injectBrandsListFragment2(fragment);
        }

        @Override
        public void inject(NavigationFragment fragment) {
            injectNavigationFragment2(fragment);
        }

        @Override
        public void inject(HomeTabFragment fragment) {
            injectHomeTabFragment2(fragment);
        }

        @Override
        public void injectFragment(LiveSearchFragment fragment) {
            injectLiveSearchFragment2(fragment);
        }

        @Override
        public void injectWishListFragmentHolder(WishListFragmentHolder holder) {
            injectWishListFragmentHolder2(holder);
        }

        @Override
        public void inject(CustomerLoginFragment fragment) {
            injectCustomerLoginFragment2(fragment);
        }

        @Override
        public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // A new builder per call, carrying all four parent components down to views inside
            // this fragment.
            return new ViewWithFragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent);
        }

        @Override
        public void injectHomeFragmentHolder(HomeFragmentHolder holder) {
            injectHomeFragmentHolder2(holder);
        }

        @Override
        public void injectFragment(JDXUnlimitedEnrolledFragment fragment) {
            injectJDXUnlimitedEnrolledFragment2(fragment);
        }

        @Override
        public void injectFragment(OrderDetailsFragment fragment) {
            injectOrderDetailsFragment2(fragment);
        }

        @Override
        public void injectUpgradeDialogFragment(UpgradeDialogFragment fragment) {
            injectUpgradeDialogFragment2(fragment);
        }

        @Override
        public void injectFragment(PaymentDetailsFragment fragment) {
            injectPaymentDetailsFragment2(fragment);
        }

        @Override
        public void injectRefineFragment(RefineFragment fragment) {
            injectRefineFragment2(fragment);
        }

        @Override
        public void injectFragment(ProductDetailOverviewFragment fragment) {
            injectProductDetailOverviewFragment2(fragment);
        }

        @Override
        public void injectFragment(SocialWallFragment fragment) {
            injectSocialWallFragment2(fragment);
        }

        @Override
        public void injectFragment(GetTheLookTagFragment fragment) {
            injectGetTheLookTagFragment2(fragment);
        }

        @Override
        public void injectFragment(JDXUnlimitedLoginDialogFragment fragment) {
            injectJDXUnlimitedLoginDialogFragment2(fragment);
        }

        @Override
        public void injectFragment(CreateAccountFragment fragment) {
            injectCreateAccountFragment2(fragment);
        }

        @Override
        public void inject(WebViewFragment fragment) {
            injectWebViewFragment2(fragment);
        }
    }

    /**
     * Component for views inside a fragment. It keeps its four parent components and declares no
     * inject methods.
     */
    private static final class ViewWithFragmentComponentImpl extends ProviderInjectorBase {
        private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;

        private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent, View view) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Hilt's view model factory fills this builder with a SavedStateHandle before calling build().
     * A new builder is created on each getHiltInternalFactoryFactory call.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ReceiverInjectorBase build() {
            // Throws if the handle was never set, so a view model component is never built without
            // one.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
        }

        private ViewModelComponentBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Rejects null right away, so a bad handle fails at this call rather than later in
            // build().
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }
    }

    /**
     * Carries an activity's components down to a View component. A View must be set before
     * build().
     */
    private static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
        private View view;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public CustomViewInjectorBase build() {
            // Throws if view() was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
        }

        private ViewComponentBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewComponentBuilder view(View viewRef) {
            // A null view is rejected here with a NullPointerException.
            view = Preconditions.checkNotNull(viewRef);
            return this;
        }
    }

    /**
     * Carries all four parent components for views inside a fragment. A View must be set before
     * build().
     */
    private static final class ViewWithFragmentComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        private View view;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private final FragmentComponentImpl fragmentComponent;

        @Override
        public ProviderInjectorBase build() {
            // Throws if view() was never called.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
        }

        private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }

        @Override
        public ViewWithFragmentComponentBuilder view(View viewRef) {
            // A null view is rejected here.
            view = Preconditions.checkNotNull(viewRef);
            return this;
        }
    }

    /**
     * Builds a FragmentComponentImpl. A Fragment must be supplied before build().
     */
    private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public FragmentInjectorBase build() {
            // Throws if fragment() was never called.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
        }

        private FragmentComponentBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragmentRef) {
            // A null fragment is rejected here.
            fragment = Preconditions.checkNotNull(fragmentRef);
            return this;
        }
    }

    /**
     * Builds an ActivityComponentImpl. An Activity must be supplied before build().
     */
    private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private Activity activity;
        private final SingletonComponentImpl singletonComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        @Override
        public ActivityInjectorBase build() {
            // Throws if activity() was never called.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
        }

        private ActivityComponentBuilder(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activityRef) {
            // A null activity is rejected here.
            activity = Preconditions.checkNotNull(activityRef);
            return this;
        }
    }

    /**
     * Needs no input beyond the singleton component. build() can be called repeatedly, each time
     * creating a retained component with its own lifecycle.
     */
    private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final SingletonComponentImpl singletonComponent;

        private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ApplicationInjectorBase build() {
            // No check is needed here, since the only field is final and set in the constructor.
            return new ActivityRetainedComponentImpl(singletonComponent);
        }
    }

    /**
     * Collects the one required module and creates the singleton component.
     */
    public static final class AppComponentBuilder {
        private dagger.hilt.android.internal.modules.ApplicationContextModule appModule;

        public ServiceInjectorBase build() {
            // Throws if appModule(...) was not called first.
            Preconditions.checkBuilderRequirement(appModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
            // Each call makes a new SingletonComponentImpl with its own DoubleCheck caches, so
            // building twice yields two sets of repositories that share no state.
            return new SingletonComponentImpl(appModule);
        }

        /**
         * Private, so AppComponent.builder() is the only way to get one.
         */
        private AppComponentBuilder() {}

        public AppComponentBuilder appModule(dagger.hilt.android.internal.modules.ApplicationContextModule appModule) {
            // A null module is rejected here with a NullPointerException instead of failing later
            // inside a Context lookup.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
