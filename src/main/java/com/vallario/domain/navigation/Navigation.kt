package com.vallario.domain.navigation

/** The store's navigation: its menu entries, banner sets and splash content. */
data class Navigation(
    var nav: List<SubNav>? = null,
    var bannerSets: List<BannerSet>? = null,
    var splashContent: SplashContent? = null,
    var capabilities: Any? = null
)
