package com.vallario.domain.entities.home

/** One entry of a home row: an image, button or video with its target. */
data class Item(
    var title: String? = null,
    var subtitle: String? = null,
    var url: String? = null,
    var aspectRatio: String? = null,
    var tag: String? = null,
    var contentType: ContentType? = null,
    var target: String? = null,
    var targetType: TargetType? = null
) : java.io.Serializable
