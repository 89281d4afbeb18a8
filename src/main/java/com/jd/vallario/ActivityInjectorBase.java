package com.jd.vallario;

import com.jd.vallario.ui.MainActivity_GeneratedInjector;
import com.jd.vallario.ui.PaymentStatusDialogActivity_GeneratedInjector;
import com.jd.vallario.ui.account.MyAccountActivity_GeneratedInjector;
import com.jd.vallario.ui.account.createaccount.CreateAccountActivity_GeneratedInjector;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreActivity_GeneratedInjector;
import com.jd.vallario.ui.brands.BrandListActivity_GeneratedInjector;
import com.jd.vallario.ui.checkout.CheckoutActivity_GeneratedInjector;
import com.jd.vallario.ui.customerconnected.BrandConnectedActivity_GeneratedInjector;
import com.jd.vallario.ui.customisation.CustomisationActivity_GeneratedInjector;
import com.jd.vallario.ui.getthelook.GetTheLookActivity_GeneratedInjector;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity_GeneratedInjector;
import com.jd.vallario.ui.giftcards.activity.GiftCardCustomisationActivity_GeneratedInjector;
import com.jd.vallario.ui.instoremode.InstoreModeActivity_GeneratedInjector;
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity_GeneratedInjector;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity_GeneratedInjector;
import com.jd.vallario.ui.newsletter.NewsletterActivity_GeneratedInjector;
import com.jd.vallario.ui.onboarding.OnboardingActivity_GeneratedInjector;
import com.jd.vallario.ui.orders.OrdersActivity_GeneratedInjector;
import com.jd.vallario.ui.payment.PaymentActivity_GeneratedInjector;
import com.jd.vallario.ui.pickfromstore.CheckStoreStockActivity_GeneratedInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity_GeneratedInjector;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity_GeneratedInjector;
import com.jd.vallario.ui.productdetail.threesixty.Product360ImageActivity_GeneratedInjector;
import com.jd.vallario.ui.settings.SettingsActivity_GeneratedInjector;
import com.jd.vallario.ui.shopthelook.ShopTheLookActivity_GeneratedInjector;
import com.jd.vallario.ui.socialwall.SocialWallActivity_GeneratedInjector;
import com.jd.vallario.ui.webview.WebViewActivity_GeneratedInjector;
import com.jd.vallario.ui.wishlist.WishListActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Abstract and empty, so any concrete subclass must implement every method of every interface
 * listed here. Each activity with a generated injector needs its interface in this list. Java
 * rejects the same interface named twice, and methods with identical signatures across interfaces
 * collapse into one implementation. BrandListActivity_GeneratedInjector and
 * BrandsListActivity_GeneratedInjector are separate interfaces from different packages, so both
 * entries are needed.
 */
public abstract class ActivityInjectorBase implements MainActivity_GeneratedInjector,
    PaymentStatusDialogActivity_GeneratedInjector,
    MyAccountActivity_GeneratedInjector,
    CreateAccountActivity_GeneratedInjector,
    KlarnaInstoreActivity_GeneratedInjector,
    BrandListActivity_GeneratedInjector,
    CheckoutActivity_GeneratedInjector,
    BrandConnectedActivity_GeneratedInjector,
    CustomisationActivity_GeneratedInjector,
    GetTheLookActivity_GeneratedInjector,
    GiftCardActivity_GeneratedInjector,
    GiftCardCustomisationActivity_GeneratedInjector,
    InstoreModeActivity_GeneratedInjector,
    TryonRequestsActivity_GeneratedInjector,
    JDXUnlimitedActivity_GeneratedInjector,
    NewsletterActivity_GeneratedInjector,
    OnboardingActivity_GeneratedInjector,
    OrdersActivity_GeneratedInjector,
    PaymentActivity_GeneratedInjector,
    CheckStoreStockActivity_GeneratedInjector,
    BrandsListActivity_GeneratedInjector,
    ProductDetailActivity_GeneratedInjector,
    Product360ImageActivity_GeneratedInjector,
    SettingsActivity_GeneratedInjector,
    ShopTheLookActivity_GeneratedInjector,
    SocialWallActivity_GeneratedInjector,
    WebViewActivity_GeneratedInjector,
    WishListActivity_GeneratedInjector,
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
