/*
 * A named page and its banner sets, each mutable and null until filled.
 */
package com.vallario.domain.navigation

data class NavigationPage(var name: String? = null, var bannerSets: List<BannerSet>? = null)
