package com.vallario.domain.entities.product

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.price.Price

/**
 * resizedMainImage is Any? because the API sends an image object and the wish list store keeps a
 * plain URL.
 */
data class Product(
    @SerializedName("SKU") var sku: String? = null,
    var name: String? = null,
    var size: String? = null,
    var price: Price? = null,
    var resizedMainImage: Any? = null,
    var informationBlocks: List<InformationBlock>? = null
)
