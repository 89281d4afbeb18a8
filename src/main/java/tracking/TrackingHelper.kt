/*
 * Forwards checkout events of the order details screen to the AnalyticsTracker singleton, each
 * under a fixed event name with its arguments passed through. @JvmStatic lets Java callers call
 * each of them as a static method on TrackingHelper.
 */
package tracking

import analytics.AnalyticsTracker
import android.content.Context

/** Checkout analytics of the order details screen; recorded through AnalyticsTracker. */
object TrackingHelper {
    @JvmStatic fun trackDeliveryOption(option: String?, message: String?, appointmentSet: Boolean) =
        AnalyticsTracker.getInstance().record("delivery_option", option, message, appointmentSet)
    @JvmStatic fun trackDeliveryOptions(cart: Any?, options: Any?) = AnalyticsTracker.getInstance().record("delivery_options", cart, options)
    @JvmStatic fun trackCheckoutStarted(cart: Any?, customer: Any?, deliveryMethod: String?, context: Context?, fascia: String?) =
        AnalyticsTracker.getInstance().record("checkout_started", cart, customer, deliveryMethod, fascia)
    @JvmStatic fun trackCheckoutStep(value: String?, cart: Any?) = AnalyticsTracker.getInstance().record("checkout_step", value, cart)
}
