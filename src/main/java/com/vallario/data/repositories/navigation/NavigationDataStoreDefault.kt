/*
 * Caching replaces the previous navigation, and getNavigation returns null before the first cache
 * and after each reset.
 */
package com.vallario.data.repositories.navigation

import com.vallario.domain.navigation.Navigation

/**
 * The last navigation fetched, in memory until reset.
 */
class NavigationDataStoreDefault : NavigationDataStore {

    private var navigation: Navigation? = null

    override fun cacheNavigation(navigation: Navigation) {
        this.navigation = navigation
    }

    override fun getNavigation(): Navigation? = navigation

    override fun reset() {
        navigation = null
    }
}
