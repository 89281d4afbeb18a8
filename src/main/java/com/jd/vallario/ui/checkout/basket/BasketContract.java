/*
 * Pairs the basket screen with the object that runs its logic. The screen implements View and
 * forwards user actions to Presenter, and the presenter answers by calling View methods, often
 * from callbacks after network calls finish. Methods that take a Context use it for those calls
 * and for messages. List positions and group indexes refer to the lists the screen currently
 * shows.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;

import com.afterpay.android.model.ShippingOption;
import com.jd.vallario.ui.BasePresenter;
import com.jd.vallario.ui.BaseView;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;

import org.json.JSONArray;

import java.util.List;

import app.commerce.CurrencyFormatter;
import app.config.LoyaltyConfig;
import app.giftcard.AppliedGiftCard;
import app.giftcard.GiftCardEntry;
import app.giftcard.GiftCardRequest;
import app.giftcard.Money2;
import app.order.Cart2;
import app.order.CartItem;
import app.order.PaymentMethod2;
import app.recommendations.ProductItem;
import delivery.DeliveryOption;

/**
 * The basket screen: its products and promotion groups, totals, discount code and gift cards, the
 * express payments and the way on to checkout.
 */
public interface BasketContract {

    /**
     * The screen implements this. BasketPresenter hands itself over through setPresenter as soon
     * as it is built.
     */
    interface View extends BaseView<Presenter> {
        void showPromoGroups();

        void hidePromoGroups();

        void showMessage(String message, boolean isError);

        /**
         * Shows or hides the gift card entry.
         */
        void setGooglePayVisible(boolean googlePayVisible);

        void refreshBasket();

        void setCheckoutEnabled(boolean enabled);

        void hideKeyboard();

        void showProducts(List<CartItem> products);

        void clearCart();

        void showEmptyBasket();

        void setContinueClickListener();

        void trackProductAdded(CartItem product, int plu, Cart2 cart);

        void onBasketStepChanged(int basketStep);

        void showConnectionError();

        void trackReturningCustomer();

        void trackEmail(String email);

        void setLoading(boolean visible);

        void showGiftCards(List<AppliedGiftCard> appliedGiftCards);

        /**
         * isLoggedIn decides whether checkout or login opens. The presenter passes the validity of
         * the access token.
         */
        void openCheckoutOrLogin(boolean isLoggedIn);

        /**
         * Gives the screen the source of per-SKU social proof messages for its adapters.
         */
        void setBasketAdapterModel(BasketAdapterTaggStarDataModel dataModel);

        void clearGiftCardInput();

        void showGiftCardError();

        void reloadBasket();

        /**
         * Called when social proof messages arrive, so the rows rebind with them.
         */
        void refreshAdapters();

        void showBasketTotals(Cart2 productsPricing);

        void showRecommendedProducts(List<ProductItem> items, String currency);

        void showBasketError();

        void initGoogleApiClient();

        void closeExpressDialog();

        /** The express dialog lists the stores found for collection. */
        void showStoresForCollection();

        void showLoyaltyBanner(String expiryDate, LoyaltyConfig loyalty);

        void showLoyaltyInfo(LoyaltyConfig loyalty);

        void setGooglePayButtonVisible(boolean isVisible);

        void setPayPalButtonVisible(boolean isVisible);

        void setClearPayButtonVisible(boolean isVisible);

        void showPaymentFailed();

        void openPayPal(String url);

        /**
         * promoObj is the group item itself. discountPercent is the rounded whole percent from the
         * group's previous price down to its subtotal, or 0 when either price is unknown.
         */
        void showPromoGroup(List<CartItem> promoGroup, CartItem promoObj, int discountPercent);

        void showShippingOptions(List<DeliveryOption> shippingOptions);

        void updateShippingOption(Cart2 cart, ShippingOption shippingOption);

        /**
         * paymentToken is the reference of the Clearpay checkout session. isPickup tells whether
         * the order is to be collected from a store.
         */
        void startClearPayExpressCheckout(String paymentToken, boolean isPickup);

        /**
         * Receives the allowed payment methods array for a Google Pay request.
         */
        void loadPaymentData(JSONArray jsonArray);

        void showLoginFailed();

        void showOrderConfirmation(PaymentResult2 paymentResult);

        void setupBasketLists();

        void onGiftCardApplied(Money2 giftCardSubtotal);

        /**
         * The presenter passes the cart amount as subTotal and the cart's joined options, as
         * CartHelper reports them, as couponCode.
         */
        void trackBasket(List<CartItem> cartProducts, List<CartItem> cartPromotionGroups, String subTotal, String couponCode, String currency);

        void showGiftCardSubtotal(Money2 giftCardSubTotal);

        void showGiftCardsApplied(List<AppliedGiftCard> giftCardsApplied, List<GiftCardEntry> giftCards);

        void showMessageResource(int messageId, boolean isError);

        /**
         * state is the error code of a failed shipping or store lookup.
         */
        void updateExpressDialog(int state);

        void trackBasketEvent(int eventId);

        void onPaymentMethodSelected(PaymentMethod2 paymentMethod);

        void clearPromoCode();
    }

    /**
     * BasketPresenter implements this. Its asynchronous methods report back only through View.
     */
    interface Presenter extends BasePresenter {
        void applyGiftCards(Context context, List<GiftCardRequest> giftCards);

        void applyPromoCode(Context context, String promoCode, String cartId);

        void cancelExpressCheckout(Context context, boolean pickup);

        void checkStock(Context context);

        void completeClearPayCheckout(Context context, String checkoutToken);

        void continueToCheckout(Context context, boolean isLoggedIn);

        void fetchCollectionPoints(Context context, String postcode);

        void fetchShippingOptions(Context context, String postcode);

        /**
         * Product subtotal formatted for display, or empty without a cart.
         */
        String getBasketTotal();

        String getDeliveryMethodLabel();

        Money2 getDeliveryPrice();

        String getDiscount();

        String getGiftCardAmount();

        String getGiftCardTotal();

        /**
         * The amount left to pay, "0.00" when gift cards cover the order.
         */
        String getOrderTotal();

        BasketAdapterTaggStarDataModel getTaggStarDataModel();

        /**
         * The balance to pay, falling back to the cart total, formatted for display, unlike
         * getOrderTotal.
         */
        String getTotal(Context context);

        /**
         * Removes the applied gift card at the position.
         */
        void handleCartAction(Context context, int position);

        boolean hasGiftCardApplied();

        boolean isCustomerLoggedIn();

        void loadPaymentMethods(Context context);

        void loadProducts();

        void loadPromotionGroups();

        void loadTaggStarData();

        void onSecureCheckout(Context context);

        void refreshCart(Context context);

        void reloadCart(Context context);

        /**
         * Call before allowing checkout. It enables checkout unless a stored payment turns out to
         * be paid, in which case the confirmation shows instead.
         */
        void restorePendingOrder(Context context);

        /**
         * storeId counts only after a collection lookup. A successful change goes straight on to
         * start Clearpay.
         */
        void selectDeliveryMethod(Context context, String deliveryMethodId, String storeId, boolean express);

        void selectShippingOption(Context context, ShippingOption shippingOption);

        void setCurrencyFormatter(CurrencyFormatter currencyFormatter);

        void startGooglePay();

        void startPayPalCheckout(Context context);

        void updateDeliveryMessage();

        void updateLoyaltyStatus(String expiryDate);

        /**
         * position indexes the product list, or, with inPromoGroup, the products of the group at
         * groupIndex.
         */
        void updateQuantity(Context context, int position, boolean inPromoGroup, int groupIndex, boolean increase);
    }
}
