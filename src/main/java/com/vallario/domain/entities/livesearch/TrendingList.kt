/*
 * Wraps the trending phrases; the list is null, not empty, until it is set.
 */
package com.vallario.domain.entities.livesearch

data class TrendingList(var phrases: List<TrendingItem>? = null)
