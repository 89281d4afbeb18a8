/*
 * Same shape as ContentType: a nullable select box, marked serializable.
 */
package com.vallario.domain.entities.home

data class FeedType(var selectBox: SelectBox?) : java.io.Serializable
