/*
 * Groups a banner with its list of tabs; neither field accepts null.
 */
package com.vallario.domain.entities.home

data class ContentDetails(var  banner: Banner,var tabs: List<Tab>)
