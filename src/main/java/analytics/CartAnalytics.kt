/*
 * Records an add-to-cart event by handing the item's details, under the event name "add_to_cart",
 * to the shared AnalyticsTracker instance.
 */
package analytics

import android.content.Context

/** Add-to-cart analytics of the shop-the-look screen; recorded through AnalyticsTracker. */
object CartAnalytics {
    /**
     * Lets Java callers reach the object through getInstance().
     */
    @JvmStatic fun getInstance() = this

    /**
     * Every argument except the context reaches record in the order given, nulls included.
     */
    fun trackAddToCart(id: Any?, name: String?, brand: String?, quantity: String?, colour: String?, categoryId: Any?,
                       colourCode: String?, inStock: Boolean, onSale: Boolean, context: Context?) =
        AnalyticsTracker.getInstance().record("add_to_cart", id, name, brand, quantity, colour, categoryId, colourCode, inStock, onSale)
}
