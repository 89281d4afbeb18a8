/*
 * One trending search phrase; phrase defaults to null, so a no-argument instance is valid.
 */
package com.vallario.domain.entities.livesearch

data class TrendingItem(var phrase: String? = null)
