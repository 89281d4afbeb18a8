/*
 * Carousel settings for slides per view, spacing and free mode, all nullable and serializable.
 */
package com.vallario.domain.entities.home

data class CarouselOptions(var slidesPerView: Int?,var spaceBetween: Int?,var freeMode: Boolean?) : java.io.Serializable
