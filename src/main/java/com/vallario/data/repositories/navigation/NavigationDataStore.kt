/*
 * Holds a single Navigation, which the getter returns, or null.
 */
package com.vallario.data.repositories.navigation

import com.vallario.domain.navigation.Navigation

interface NavigationDataStore {
    fun cacheNavigation(navigation: Navigation)

    fun getNavigation(): Navigation?

    fun reset()
}
