/*
 * Forwards search results, email, identify calls and log messages to the shared AnalyticsTracker,
 * each as one recorded event; trackSearchResult's Context is not recorded.
 */
package analytics

import android.content.Context

/**
 * Search results, the customer's identity and free-text messages for analytics; recorded through
 * AnalyticsTracker.
 */
object Analytics {
    @JvmStatic fun getInstance() = this

    fun trackSearchResult(sku: String?, name: String?, id: Any?, quantity: String?, amount: Any?, promotion: String?,
                          currency: String?, inStock: Boolean, onSale: Boolean, context: Context?) =
        AnalyticsTracker.getInstance().record("search_result", sku, name, id, quantity, amount, promotion, currency, inStock, onSale)

    /**
     * setEmail and setUserEmail log the same email event, and neither sets the tracker's user.
     */
    @JvmStatic fun setEmail(email: String?) = AnalyticsTracker.getInstance().record("email", email)
    @JvmStatic fun setUserEmail(email: String?) = AnalyticsTracker.getInstance().record("email", email)
    @JvmStatic fun identify(email: String?) = AnalyticsTracker.getInstance().record("identify", email)
    @JvmStatic fun log(message: String?) = AnalyticsTracker.getInstance().record("log", message)
}
