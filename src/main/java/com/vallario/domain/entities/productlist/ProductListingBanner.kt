/*
 * Holds a listing banner's title, slogan, className and links as Gson reads them, and a key
 * missing from the JSON leaves its property null.
 */
package com.vallario.domain.entities.productlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductListingBanner (
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("slogan")
    var slogan: String? = null,
    @Expose
    @SerializedName("className")
    var className: String? = null,
    @Expose
    @SerializedName("links")
    var links: List<Link>? = null)
