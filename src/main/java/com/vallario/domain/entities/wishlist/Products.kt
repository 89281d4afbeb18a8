/*
 * Wraps one Product, declared non-null, under the JSON key "product".
 */
package com.vallario.domain.entities.wishlist

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.product.Product

class Products(@field:SerializedName("product") var product: Product)
