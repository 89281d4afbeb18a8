/*
 * Holds product, delivery and total savings as Gson-mapped Price values, with a copy constructor.
 */
package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Price

class TotalSavings() {
    @Expose
    @SerializedName("productSavings")
    var productSavings: Price? = null

    @Expose
    @SerializedName("deliverySavings")
    var deliverySavings: Price? = null

    @Expose
    @SerializedName("total")
    var total: Price? = null

    constructor(other: TotalSavings) : this() {
        productSavings = Price(other.productSavings)
        deliverySavings = Price(other.deliverySavings)
        // Unlike the two fields above, total is not wrapped in a new Price, so the copy and the
        // source share that object.
        total = other.total
    }
}
