/*
 * Turns each tracking call into one Log.i line through record, which joins the event name and
 * values with " | " and adds the current user when one is set. A single instance is shared through
 * the companion, so the user, listing, params and connected flag set by one caller show up in
 * events other callers record later. Most methods only pick an event name and which arguments to
 * keep; no Context argument is ever written out. resetTracking clears user, listing and params but
 * leaves the connected flag.
 */
package analytics

import android.content.Context
import android.util.Log

/**
 * The app's analytics sink. Every screen view and event is written as one line to the log under
 * the tag "AnalyticsTracker": the event name, then its values. The customer, listing and Nike
 * state set here are added to the events that follow.
 */
class AnalyticsTracker private constructor() {

    /**
     * Set by setUser and setUserProperties and added as user= to every later line until
     * resetTracking clears it.
     */
    private var userId: Any? = null
    /**
     * Written out only by the next_page, impression and product_click events; clearListing and
     * resetTracking set it back to null.
     */
    private var listingData: Any? = null
    /**
     * Read only by the two connect events; setParams replaces it and resetTracking clears it.
     */
    private var params: Any? = null
    /**
     * Logged by the disconnect and connect-success events; resetTracking does not clear it.
     */
    private var nikeConnected = false

    /**
     * Values follow in the order given, a null as the text null; record("click", BANNER, "Home")
     * with user 42 logs click | BANNER | Home | user=42.
     */
    fun record(event: String, vararg values: Any?) {
        val line = StringBuilder(event)
        values.forEach { line.append(" | ").append(it) }
        if (userId != null) line.append(" | user=").append(userId)
        Log.i(TAG, line.toString())
    }

    /**
     * The name is registered with ScreenRegistry before the screen event is logged;
     * trackScreenView makes the same call.
     */
    fun trackScreen(screenName: String?, screenClass: String?) {
        ScreenRegistry.register(screenName)
        record("screen", screenName, screenClass)
    }

    fun trackScreenView(screenName: String?, screenClass: String?) = trackScreen(screenName, screenClass)
    /**
     * trackEvent and logEvent both log as event, so only their values tell them apart.
     */
    fun trackEvent(vararg values: Any?) = record("event", *values)
    fun logEvent(code: Any?, value: Any?) = record("event", code, value)
    fun trackClick(source: Any?, label: String?) = record("click", source, label)
    fun trackMenuSelection(title: String?, label: String?) = record("menu_selection", title, label)
    fun trackMenuExpanded(title: String?) = record("menu_expanded", title)
    fun trackBanner(name: String?, source: Any?, target: Any?, position: Any?) = record("banner", name, source, target, position)
    fun trackImage(url: Any?, cacheKey: Any?, source: Any?, size: Any?) = record("image", url, cacheKey, source, size)
    fun trackProductListOpened(title: String?) = record("product_list", title)
    fun setListingData(data: Any?) { listingData = data }
    /**
     * Records nothing; it only drops the listing, and the Context is unused.
     */
    fun clearListing(context: Context?) { listingData = null }
    fun trackNextPage() = record("next_page", listingData)
    fun trackSortChanged(sections: Any?, position: Any?) = record("sort", sections, position)
    fun trackSearch(type: Any?, query: String?) = record("search", type, query)
    /**
     * The query is logged before the products, the reverse of the parameter order.
     */
    fun trackSearchResults(products: Any?, query: String?) = record("search_results", query, products)
    fun trackSearchState(state: Any?) = record("search_state", state)
    fun trackProductImpression(item: Any?, position: Any?, screenName: String?) = record("impression", item, position, screenName, listingData)
    fun trackProductClick(product: Any?, action: Any?, target: Any?) = record("product_click", product, action, target, listingData)
    fun trackRecommendedProductClick(productId: Any?, clickedId: Any?, screenName: String?) = record("recommended_click", productId, clickedId, screenName)
    fun trackProductView(vararg values: Any?) = record("product_view", *values)
    fun trackProduct(vararg values: Any?) = record("product", *values)
    fun trackAddToBasket(vararg values: Any?) = record("add_to_basket", *values)
    fun trackVariantAdded(product: Any?, position: Any?, context: Context?, metadata: Any?, extra: Any?) = record("variant_added", product, position, metadata, extra)
    fun trackQuantityError(message: String?, quantity: Any?, screen: String?) = record("quantity_error", message, quantity, screen)
    fun trackShare(storeId: Any?, title: String?, sku: String?, variantId: String?, text: String?) = record("share", storeId, title, sku, variantId, text)
    /**
     * Both trackShare overloads log as share and differ only in how many values follow.
     */
    fun trackShare(appName: String?, shareAction: String?) = record("share", appName, shareAction)
    fun trackBasketView(context: Context?, products: Any?, promotions: Any?, subTotal: Any?, couponCode: String?, currency: String?) = record("basket", products, promotions, subTotal, couponCode, currency)
    fun trackBasketContents(products: Any?, promotions: Any?, subTotal: Any?, currency: Any?) = record("basket_contents", products, promotions, subTotal, currency)
    fun trackPromoCode(isContinue: Any?, isSecure: Any?, code: String?) = record("promo_code", isContinue, isSecure, code)
    fun trackPaymentType(type: String?) = record("payment_type", type)
    fun trackCustomerType(type: Any?) = record("customer_type", type)
    fun trackBeginCheckout(cart: Any?, customer: Any?) = record("begin_checkout", cart, customer)
    fun trackCheckoutStep(step: Any?, value: Any?) = record("checkout_step", step, value)
    fun trackCheckoutDetails(customer: Any?, deliveryMethod: Any?, fascia: String?) = record("checkout_details", customer, deliveryMethod, fascia)
    fun trackCheckoutLogin(result: Any?, addressId: Any?, screen: String?, extra: Any?) = record("checkout_login", result, addressId, screen, extra)
    fun trackPaymentResults(orderId: String?, results: Any?) = record("payment_results", orderId, results)
    fun trackPurchase(cart: Any?, customer: Any?) = record("purchase", cart, customer)
    fun trackOrderConfirmation(customerId: String?, orderId: String?, countryCode: String?) = record("order_confirmation", customerId, orderId, countryCode)
    /**
     * trackLogin and trackLoginResult both log as login; trackLogin writes the email into the
     * line.
     */
    fun trackLogin(success: Any?, message: String?, screen: String?, email: String?) = record("login", success, message, screen, email)
    fun trackLoginResult(success: Any?, message: Any?, screen: Any?, extra: Any?) = record("login", success, message, screen, extra)
    fun trackLoginStatus(success: Any?, event: Any?, screen: String?, extra: Any?) = record("login_status", success, event, screen, extra)
    fun trackNameFields(event: Any?, userName: Any?, path: Any?) = record("name_fields", event, userName, path)
    fun trackFieldError(screen: Any?, message: String?, field: Any?) = record("field_error", screen, message, field)
    fun trackRegistration(customerId: String?, email: String?, date: Any?) = record("registration", customerId, email, date)
    fun trackCustomer(context: Context?, customer: Any?) = record("customer", customer)
    fun trackCustomer(userName: Any?, phoneNumber: Any?, date: Any?) = record("customer", userName, phoneNumber, date)
    fun identifyCustomer(context: Context?, customer: Any?) = record("identify", customer)
    fun saveCustomer(context: Context?, customer: Any?) = record("customer_saved", customer)
    fun saveCustomerDetails(context: Context?, customer: Any?) = record("customer_saved", customer)
    /**
     * The user is set before logging, so this user line already ends with user=customerId; a null
     * customerId drops the suffix from then on.
     */
    fun setUser(customerId: String?, email: String?, lastOrder: Any?) { userId = customerId; record("user", email, lastOrder) }
    fun setUserProperties(customerId: String?, email: String?, age: Any?) { userId = customerId; record("user", email, age) }
    fun setParams(params: Any?) { this.params = params }
    fun setNikeConnected(connected: Boolean) { nikeConnected = connected }
    fun trackNikeConnect(context: Context?) = record("nike_connect", params)
    fun trackNikeDisconnect() = record("nike_disconnect", nikeConnected)
    fun trackConnectSuccess() = record("nike_connected", nikeConnected, params)
    fun trackConnected() = record("klarna_instore_connected")
    fun trackKlarnaInstoreApply() = record("klarna_instore_apply")
    fun trackKlarnaInstoreSignUp(success: Boolean) = record("klarna_instore_sign_up", success)
    fun logInstoreModeOpened() = record("instore_mode_opened")
    fun trackStoreName(name: String?) = record("instore_store", name)
    fun trackWishlistClick(storeName: String?) = record("instore_wishlist", storeName)
    fun stopTracking() = record("stop")
    /**
     * The connected flag is kept, so a later disconnect event still logs the last value set.
     */
    fun resetTracking() { userId = null; params = null; listingData = null }

    companion object {
        const val TAG = "AnalyticsTracker"
        /**
         * Created once with the companion; getInstance and getTracker both return it.
         */
        private val tracker = AnalyticsTracker()

        @JvmStatic fun getInstance() = tracker
        @JvmStatic fun getTracker() = tracker
        @JvmStatic fun initialise(context: Context?) = tracker.record("initialise")
        @JvmStatic fun onUserLoggedIn(context: Context?) = tracker.record("logged_in")
        /**
         * This and the three wishlist methods below log through the shared tracker; the wishlist
         * ones all log as add_to_wishlist, differing only in whether the last value is a variant
         * id or a price.
         */
        @JvmStatic fun trackAddToCart(context: Context?, sku: String?, product: Any?, variantId: String?) = tracker.record("add_to_cart", sku, product, variantId)
        @JvmStatic fun trackAddToWishlist(context: Context?, sku: String?, item: Any?, variantId: String?) = tracker.record("add_to_wishlist", sku, item, variantId)
        @JvmStatic fun trackWishlistProduct(context: Context?, sku: String?, product: Any?, price: Any?) = tracker.record("add_to_wishlist", sku, product, price)
        @JvmStatic fun trackWishlistItem(context: Context?, sku: String?, item: Any?, price: Any?) = tracker.record("add_to_wishlist", sku, item, price)
        @JvmStatic fun trackProductEvent(context: Context?, screen: Any?, product: Any?, message: Any?) = tracker.record("product_event", screen, product, message)
        @JvmStatic fun trackContentEvent(context: Context?, name: String?, item: Any?, message: Any?) = tracker.record("content_event", name, item, message)
        @JvmStatic fun trackVideoLoaded(context: Context?, name: String?, path: String?, duration: Any?) = tracker.record("video", name, path, duration)
    }
}
