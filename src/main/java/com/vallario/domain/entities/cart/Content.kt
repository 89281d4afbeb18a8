/*
 * Holds one cart line as the cart API returns it, with many loosely typed fields kept as Any.
 * Identity depends on the SKU alone, which governs how lines behave in sets, as map keys and in
 * list lookups.
 */
package com.vallario.domain.entities.cart

import com.vallario.domain.entities.cart.customisation.CustomisationSet
import com.vallario.domain.entities.product.Price

/**
 * A line of the cart: a product (type "CartProduct") or a promotion group ("PromotionGroup")
 * holding products. Two lines are the same line when their SKUs match, whatever the quantity.
 */
class Content {
    /**
     * This is the only field equals and hashCode read. Changing it on a line already held in a
     * HashSet or used as a map key leaves that line in the wrong bucket.
     */
    var SKU: String? = null
    var quantity: Int = 0
    var type: String? = null
    var customisationSets: List<CustomisationSet>? = null
    var cartProductNotification: Any? = null
    /**
     * Nested lines of a promotion group. Each is itself a Content, so the same SKU equality
     * applies inside the group.
     */
    var products: MutableList<Content>? = null
    var parentSKU: String? = null
    var trackingSKU: String? = null
    var name: String? = null
    var brandName: String? = null
    var colour: String? = null
    var colourDescription: String? = null
    var cartCount: Int? = null
    var isAvailable: Boolean? = null
    var isDiscounted: Boolean? = null
    var isNikeConnectedProduct: Boolean = false
    var onlyForPremiumMembers: Boolean? = null
    var fulfilmentMessage: String? = null
    var unitPrice: Price? = null
    var previousUnitPrice: Price? = null
    var previousPrice: Price? = null
    var premiumMemberPrice: Price? = null
    var unitPriceBeforeDiscounts: Price? = null
    var subtotal: Price? = null
    var subtotalBeforeDiscounts: Price? = null
    var cartProductsSubtotal: Price? = null
    var totalCartProductSavings: Price? = null
    var image: Any? = null
    var resizedMainImage: Any? = null
    var optionValues: Any? = null
    var fulfilment: Any? = null
    var stockPool: Any? = null
    var categories: Any? = null
    var additionalProducts: Any? = null
    var discretionaryDiscounts: Any? = null
    var infoPageSlug: Any? = null
    var note: Any? = null
    var priceOverride: Any? = null
    var salesTaxCode: Any? = null
    var status: Any? = null

    /**
     * Lines with the same SKU and quantities 1 and 3 are equal, so a HashSet keeps only one and
     * indexOf finds the first. Two lines with a null SKU are equal too.
     */
    override fun equals(other: Any?): Boolean = other is Content && other.SKU == SKU

    /**
     * On a null SKU this calls Kotlin's nullable hashCode, which gives 0, so equal lines always
     * share a hash.
     */
    override fun hashCode(): Int = SKU.hashCode()
}
