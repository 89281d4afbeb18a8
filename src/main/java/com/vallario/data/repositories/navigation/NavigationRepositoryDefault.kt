/*
 * The page, info page, pages and snippets requests go straight to the data source. Only getNav
 * touches the store, and it caches the navigation when the fetch succeeds. getHomeBanners reads
 * that cached copy synchronously, so it depends on getNav having succeeded first.
 */
package com.vallario.data.repositories.navigation

import com.vallario.domain.common.Result
import com.vallario.domain.navigation.BannerSet
import com.vallario.domain.navigation.InfoPage
import com.vallario.domain.navigation.Navigation
import com.vallario.domain.navigation.NavigationPage
import com.vallario.domain.navigation.Pages
import com.vallario.domain.navigation.Snippets
import com.vallario.domain.repositories.NavigationRepository

/**
 * The navigation is kept once fetched, so that the home banners can be read from it.
 */
class NavigationRepositoryDefault(
    private val navigationDataSource: NavigationDataSource,
    private val navigationDataStore: NavigationDataStore
) : NavigationRepository {

    override suspend fun getNav(): Result<Navigation> =
        navigationDataSource.getNav().also {
            if (it is Result.Success) navigationDataStore.cacheNavigation(it.data)
        }

    override suspend fun getNavPage(pageId: String): Result<NavigationPage> = navigationDataSource.getNavPage(pageId)

    override suspend fun getNavPageForSlug(slug: String): Result<NavigationPage> =
        navigationDataSource.getNavPageForSlug(slug)

    override suspend fun getPages(): Result<Pages> = navigationDataSource.getPages()

    override suspend fun getInfoPage(pageId: String): Result<InfoPage> = navigationDataSource.getInfoPage(pageId)

    override suspend fun getInfoPageForSlug(slug: String): Result<InfoPage> = navigationDataSource.getInfoPageForSlug(slug)

    override suspend fun getSnippets(): Result<Snippets> = navigationDataSource.getSnippets()

    /**
     * Gives an empty list before a successful getNav, after reset, or when the cached navigation
     * has no banner sets.
     */
    override fun getHomeBanners(): List<BannerSet> = navigationDataStore.getNavigation()?.bannerSets ?: emptyList()

    /**
     * After reset, the home banners stay empty until getNav succeeds again.
     */
    override fun reset() {
        navigationDataStore.reset()
    }
}
