/*
 * Holds one row's title, text, layout, items, feed type and carousel options; Gson reads item from
 * JSON key items.
 */
package com.vallario.domain.entities.home

import com.google.gson.annotations.SerializedName

data class Row(
    var title: String?,
    var text: String?,
    var layout: Layout?,
    @SerializedName("items")
    var item: List<Item>?,
    var feedType: FeedType?,
    var carouselOptions: CarouselOptions?
) : java.io.Serializable
