/*
 * Loads the "more" menu configuration and hands the menu for one country to the view after
 * removing entries that do not apply. Creating the presenter registers it with its view through
 * `init`, so the view can start loading as soon as it exists. `openMenuSection` asks the
 * repository for the menu asynchronously. On success it takes the `nav` list of the first store
 * whose country matches. It then removes the "In-Store Mode" item on tablets and the loyalty item
 * when loyalty is turned off, and passes the list on. Nothing reaches the view on error, when the
 * result is null or when no store matches.
 */
package com.jd.vallario.ui.moremenu

import android.content.Context
import app.faq.callback.ResultCallback
import app.config.MenuItem2
import app.config.MoreMenu
import menu.MoreMenuRepository2
import app.config2.FeatureToggles

class MoreMenuPresenter(
    private val view: `MoreMenuContract$View`,
    private val repository: MoreMenuRepository2,
    private val featureToggles: FeatureToggles,
) : `MoreMenuContract$Presenter` {
    /**
     * Compared by exact, case-sensitive equality against each item's `name`.
     */
    private val inStoreModeName = "In-Store Mode"
    private val loyaltyName = "loyalty"

    init {
        view.setPresenter(this)
    }

    /**
     * Returns a match only when `show` is true; with `isTablet` passed in, only tablets lose the
     * item.
     */
    private fun findInStoreItem(
        show: Boolean,
        menuItems: MutableList<MenuItem2>?,
    ): MenuItem2? {
        if (!show) return null
        if (menuItems == null) return null

        return menuItems.find { menuItem ->
            menuItem.name == inStoreModeName
        }
    }

    /**
     * The check is reversed: the item is returned for removal only when loyalty is disabled.
     */
    private fun findLoyaltyItem(
        loyaltyEnabled: Boolean,
        menuItems: MutableList<MenuItem2>?,
    ): MenuItem2? {
        if (loyaltyEnabled) return null
        if (menuItems == null) return null
        return menuItems.find { menuItem ->
            menuItem.name == loyaltyName
        }
    }

    override fun openMenuSection(
        context: Context,
        country: String,
        chosenOption: Int,
        isTablet: Boolean,
    ) {
        repository.loadMenu(
            context,
            chosenOption,
            object : ResultCallback<MoreMenu?> {
                override fun onSuccess(result: MoreMenu?) {
                    // Menu items of the given country, or null
                    val menuItems =
                        result
                            ?.moreMenuStores
                            ?.firstOrNull { it.country == country }?.nav

                    // Find In Store Mode item or null
                    val inStoreModeItem = findInStoreItem(isTablet, menuItems)
                    // `remove` edits the list the repository returned, in place, and drops only
                    // the first item found by `find`.
                    if (inStoreModeItem != null) menuItems?.remove(inStoreModeItem)

                    // Find Loyalty item or null
                    val loyaltyItem = findLoyaltyItem(featureToggles.isLoyaltyEnabled, menuItems)
                    if (loyaltyItem != null) menuItems?.remove(loyaltyItem)

                    menuItems?.let { view.showMenuItems(it) }
                }

                override fun onError(errorCode: Int) {
                }
            },
        )
    }

    fun getView(): `MoreMenuContract$View` = view

    fun getFeatureToggles(): FeatureToggles = featureToggles
}
