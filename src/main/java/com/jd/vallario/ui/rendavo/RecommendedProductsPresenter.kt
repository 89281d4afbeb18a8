/*
 * Supplies a fixed product list to the recommended-products view. It turns what the user saw and
 * clicked into entry events saved through CachingEntryService. Products passed to onProductClicked
 * collect in a set until loadRecommendations sends them as one EndCapImpressions entry and clears
 * the set. loadProducts does that flush, then saves an EndCapClicks entry for the chosen product
 * id. Both require the connectivity check to report online; offline, nothing is sent and recorded
 * products stay pending.
 */
package com.jd.vallario.ui.rendavo

import app.campaign.entry.CachingEntryService
import app.commerce.ConnectivityChecker
import app.config2.FasciaConfig
import app.recommendations.ClickEventGroup
import app.recommendations.ImpressionEventGroup
import app.recommendations.ProductItem
import app.rendavo.model.EntryItem
import app.rendavo.model.EventType
import app.rendavo.model.ProductRef

class RecommendedProductsPresenter(
    private val view: `RecommendedProductsContract$View`,
    private val productList: List<ProductItem>,
    private val actionsRepository: CachingEntryService,
    private val fasciaConfig: FasciaConfig,
    private val currency: String
) : `RecommendedProductsContract$Presenter` {

    /**
     * Holds the pending impressions. As a HashSet, it keeps a product bound several times only
     * once, according to ProductItem equality.
     */
    private var selectedProducts: MutableSet<ProductItem> = HashSet()



    /**
     * Constructing the presenter is what hands it to the view, so the view must already accept
     * setPresenter at this point.
     */
    init {
        selectedProducts.clear()
        view.setPresenter(this)
    }

    /**
     * The impression flush runs before the click entry is saved, so the two are saved as separate
     * calls.
     */
    override fun loadProducts(networkStatus: ConnectivityChecker, productId: String) {
        if (networkStatus.isOnline()) {
            loadRecommendations(networkStatus)
            val productEntries = listOf(ProductRef(productId))
            val entryItem =
                EntryItem.Builder().type(EventType.EndCapClicks)
                    .clickEvents(
                        listOf(
                            ClickEventGroup("1001", productEntries)
                        )
                    ).build()
            actionsRepository.saveEntries(
                networkStatus,
                listOf(entryItem),
                fasciaConfig.rendavoChannelId
            )
        }
    }

    override fun loadRecommendations(networkStatus: ConnectivityChecker) {
        // An empty set sends nothing, so repeated flushes with no new products cause no extra
        // saves.
        if (networkStatus.isOnline() && selectedProducts.size > 0) {

            val productEntries = mutableListOf<ProductRef>()

            selectedProducts.forEach {
                productEntries.add(ProductRef(it.productId))
            }

            val entryItemImpression =
                EntryItem.Builder().type(EventType.EndCapImpressions)
                    .impressionEvents(
                        listOf(
                            ImpressionEventGroup("1001", productEntries)
                        )
                    )
                    .build()
            actionsRepository.saveEntries(
                networkStatus,
                listOf(entryItemImpression),
                fasciaConfig.rendavoChannelId
            )

            // The set is cleared only inside the online branch, so products recorded while offline
            // wait for the next online flush.
            selectedProducts.clear()
        }
    }

    override fun start() {
        view.showRecommendedProducts(productList, currency)
    }

    /**
     * Despite the name, the fragment calls this while binding a row, so it collects displayed
     * products.
     */
    override fun onProductClicked(product: ProductItem) {
        selectedProducts.add(product)
    }
}
