/*
 * Gathers the app's fragment injector interfaces into one abstract type, together with Hilt's
 * FragmentComponent, the fragment entry point of DefaultViewModelFactories, the builder entry
 * point for view-with-fragment components and the GeneratedComponent marker. The class has no
 * body, so it adds no state or behaviour. A concrete subclass must implement every abstract method
 * it inherits from all of these interfaces. Code holding a FragmentInjectorBase can be used as any
 * one of them. This is the fragment-level counterpart of ActivityInjectorBase, which supplies the
 * FragmentComponentBuilderEntryPoint used to build this level.
 */
package com.jd.vallario;

import com.jd.vallario.ui.account.addressedit.AddressEditFragment_GeneratedInjector;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment_GeneratedInjector;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment_GeneratedInjector;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment_GeneratedInjector;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment_GeneratedInjector;
import com.jd.vallario.ui.account.login.CustomerLoginFragment_GeneratedInjector;
import com.jd.vallario.ui.banners.views.HomePageFragment_GeneratedInjector;
import com.jd.vallario.ui.checkout.OrderDetailsFragment_GeneratedInjector;
import com.jd.vallario.ui.checkout.basket.BasketFragment_GeneratedInjector;
import com.jd.vallario.ui.checkout.payment.PaymentDetailsFragment_GeneratedInjector;
import com.jd.vallario.ui.customerconnected.BrandConnectedFragment_GeneratedInjector;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagFragment_GeneratedInjector;
import com.jd.vallario.ui.home.HomeFragmentV2_GeneratedInjector;
import com.jd.vallario.ui.home.tab.HomeTabFragment_GeneratedInjector;
import com.jd.vallario.ui.instoremode.storehome.StoreHomeFragment_GeneratedInjector;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsFragment_GeneratedInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled.JDXUnlimitedEnrolledFragment_GeneratedInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment_GeneratedInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin.JDXUnlimitedLoginDialogFragment_GeneratedInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase.JDXUnlimitedPurchaseFragment_GeneratedInjector;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment_GeneratedInjector;
import com.jd.vallario.ui.microsite.MicroSiteFragment_GeneratedInjector;
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment_GeneratedInjector;
import com.jd.vallario.ui.moremenu.MoreMenuFragment_GeneratedInjector;
import com.jd.vallario.ui.navigation.NavigationFragment_GeneratedInjector;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder_GeneratedInjector;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder_GeneratedInjector;
import com.jd.vallario.ui.navigationcontainers.LoyaltyFragmentHolder_GeneratedInjector;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder_GeneratedInjector;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder_GeneratedInjector;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment_GeneratedInjector;
import com.jd.vallario.ui.orders.orderslist.OrdersListFragment_GeneratedInjector;
import com.jd.vallario.ui.payment.PaymentFragment_GeneratedInjector;
import com.jd.vallario.ui.payment.paypal.PaypalPaymentFragment_GeneratedInjector;
import com.jd.vallario.ui.payment.storedcard.StoredCardListFragment_GeneratedInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListFragment_GeneratedInjector;
import com.jd.vallario.ui.productListing.ProductListFragment_GeneratedInjector;
import com.jd.vallario.ui.productListing.refine.RefineFragment_GeneratedInjector;
import com.jd.vallario.ui.productdetail.description.ProductDetailDescriptionFragment_GeneratedInjector;
import com.jd.vallario.ui.productdetail.miniBasket.views.MiniBasketBottomSheetDialogFragment_GeneratedInjector;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewFragment_GeneratedInjector;
import com.jd.vallario.ui.search.LiveSearchFragment_GeneratedInjector;
import com.jd.vallario.ui.settings.main.SettingsFragment_GeneratedInjector;
import com.jd.vallario.ui.shopthelook.ShopTheLookFragment_GeneratedInjector;
import com.jd.vallario.ui.socialwall.SocialWallFragment_GeneratedInjector;
import com.jd.vallario.ui.upgrade.UpgradeDialogFragment_GeneratedInjector;
import com.jd.vallario.ui.webview.WebViewFragment_GeneratedInjector;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListFragment_GeneratedInjector;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomeFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * A fragment can be injected through this type only if its own injector interface appears in this
 * list, so adding a fragment means adding its interface here, and removing an entry takes away
 * that fragment's injection. The holders in navigationcontainers each need their own entry,
 * separate from the fragments they contain, because each holder is a distinct interface.
 * BrandsListFragment_GeneratedInjector comes from the presentation.brands package, the same
 * package as BrandsListActivity in ActivityInjectorBase. The order of the list does not affect
 * behaviour.
 */
public abstract class FragmentInjectorBase implements AddressEditFragment_GeneratedInjector,
    CreateAccountFragment_GeneratedInjector,
    CustomerAccountFragment_GeneratedInjector,
    KlarnaInstorePaymentFragment_GeneratedInjector,
    KlarnaInstoreSetupCompleteFragment_GeneratedInjector,
    CustomerLoginFragment_GeneratedInjector,
    HomePageFragment_GeneratedInjector,
    OrderDetailsFragment_GeneratedInjector,
    BasketFragment_GeneratedInjector,
    PaymentDetailsFragment_GeneratedInjector,
    BrandConnectedFragment_GeneratedInjector,
    GetTheLookTagFragment_GeneratedInjector,
    HomeFragmentV2_GeneratedInjector,
    HomeTabFragment_GeneratedInjector,
    StoreHomeFragment_GeneratedInjector,
    TryonRequestsFragment_GeneratedInjector,
    JDXUnlimitedEnrolledFragment_GeneratedInjector,
    JDXUnlimitedHomeFragment_GeneratedInjector,
    JDXUnlimitedLoginDialogFragment_GeneratedInjector,
    JDXUnlimitedPurchaseFragment_GeneratedInjector,
    JDXUnlimitedRegisterFragment_GeneratedInjector,
    MicroSiteFragment_GeneratedInjector,
    RecommendedProductsFragment_GeneratedInjector,
    MoreMenuFragment_GeneratedInjector,
    NavigationFragment_GeneratedInjector,
    AccountFragmentHolder_GeneratedInjector,
    HomeFragmentHolder_GeneratedInjector,
    LoyaltyFragmentHolder_GeneratedInjector,
    MoreFragmentHolder_GeneratedInjector,
    WishListFragmentHolder_GeneratedInjector,
    OrderConfirmationFragment_GeneratedInjector,
    OrdersListFragment_GeneratedInjector,
    PaymentFragment_GeneratedInjector,
    PaypalPaymentFragment_GeneratedInjector,
    StoredCardListFragment_GeneratedInjector,
    BrandsListFragment_GeneratedInjector,
    ProductListFragment_GeneratedInjector,
    RefineFragment_GeneratedInjector,
    ProductDetailDescriptionFragment_GeneratedInjector,
    MiniBasketBottomSheetDialogFragment_GeneratedInjector,
    ProductDetailOverviewFragment_GeneratedInjector,
    LiveSearchFragment_GeneratedInjector,
    SettingsFragment_GeneratedInjector,
    ShopTheLookFragment_GeneratedInjector,
    SocialWallFragment_GeneratedInjector,
    UpgradeDialogFragment_GeneratedInjector,
    WebViewFragment_GeneratedInjector,
    WishListFragment_GeneratedInjector,
    WishListHomeFragment_GeneratedInjector,
    dagger.hilt.android.components.FragmentComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
