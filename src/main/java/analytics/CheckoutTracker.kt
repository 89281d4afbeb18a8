/*
 * Records checkout delivery-step events on the shared AnalyticsTracker instance, each under a
 * fixed event name followed by its arguments, with a delivery flag first turned into a mode text.
 */
package analytics

/** Checkout delivery-step analytics; recorded through AnalyticsTracker. */
object CheckoutTracker {
    /**
     * True gives "delivery" and false gives "click_and_collect".
     */
    private fun mode(isDelivery: Boolean) = if (isDelivery) "delivery" else "click_and_collect"

    @JvmStatic fun trackDeliveryDetails(cart: Any?, deliveryMethods: Any?) = AnalyticsTracker.getInstance().record("delivery_details", cart, deliveryMethods)
    @JvmStatic fun trackDelivery() = AnalyticsTracker.getInstance().record("delivery")
    /**
     * For example, trackAddressLookup(false, "s1") records "address_lookup", "click_and_collect"
     * and "s1".
     */
    @JvmStatic fun trackAddressLookup(isDelivery: Boolean, suggestionId: String?) = AnalyticsTracker.getInstance().record("address_lookup", mode(isDelivery), suggestionId)
    @JvmStatic fun trackMode(isDelivery: Boolean) = AnalyticsTracker.getInstance().record("checkout_mode", mode(isDelivery))
    @JvmStatic fun trackStep(isDelivery: Boolean) = AnalyticsTracker.getInstance().record("checkout_step", mode(isDelivery))
}
