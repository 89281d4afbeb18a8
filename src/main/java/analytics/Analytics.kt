package analytics

import android.content.Context

/** Search-result analytics; recorded through AnalyticsTracker. */
object Analytics {
    @JvmStatic fun getInstance() = this

    fun trackSearchResult(sku: String?, name: String?, id: Any?, quantity: String?, amount: Any?, promotion: String?,
                          currency: String?, inStock: Boolean, onSale: Boolean, context: Context?) =
        AnalyticsTracker.getInstance().record("search_result", sku, name, id, quantity, amount, promotion, currency, inStock, onSale)
}
