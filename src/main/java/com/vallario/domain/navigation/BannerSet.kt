/*
 * A client ID with its list of holders; both are mutable and null by default.
 */
package com.vallario.domain.navigation

data class BannerSet(var clientID: String? = null, var holders: List<Holder>? = null)
