/*
 * Caches the app, gift-card and loyalty configurations that arrive together in one configuration
 * list, and passes version-update requests straight through to the data source.
 * getDeviceConfiguration must first run and succeed before the three getters return anything but
 * null. Each list item is matched by its ID and converted to its typed class through a Gson round
 * trip.
 */
package com.vallario.data.repositories.configuration

import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.config.ConfigurationsItem
import com.vallario.domain.entities.config.app.AppConfiguration
import com.vallario.domain.entities.config.giftcard.GiftCardConfiguration
import com.vallario.domain.entities.config.loyalty.LoyaltyConfiguration
import com.vallario.domain.entities.config.version.VersionUpdate
import com.vallario.domain.repositories.AppConfigRepository

class DefaultAppConfigRepository(
    val appConfigDataSource: AppConfigDataSource
) : AppConfigRepository {

    companion object {
        const val CONFIG_ID_GIFTCARD = "GiftCardConfig"
        const val CONFIG_ID_LOYALTY = "loyalty"
        const val CONFIG_ID_APP = "AppConfig"
    }

    private var appConfiguration: AppConfiguration? = null

    /**
     * Stays null until a successful getDeviceConfiguration has delivered an item with ID
     * AppConfig.
     */
    override fun getAppConfiguration() = appConfiguration

    private var giftCardConfig: GiftCardConfiguration? = null

    override fun getGiftCardConfig() = giftCardConfig

    private var loyaltyConfiguration: LoyaltyConfiguration? = null

    override fun getLoyaltyConfiguration() = loyaltyConfiguration

    /**
     * The data source's result is returned unchanged; filling the cache is only a side effect.
     */
    override suspend fun getDeviceConfiguration() =
        appConfigDataSource.getConfigurations().also {
            if (it is Result.Success) {
                // Items with an unknown ID are ignored, a repeated ID lets the later item
                // overwrite the earlier one, and an Error result leaves earlier cached values in
                // place.
                it.data.forEach { configuration ->
                    when (configuration.getID()) {
                        CONFIG_ID_APP -> appConfiguration =
                            getConfiguration(configuration, AppConfiguration::class.java)
                        CONFIG_ID_GIFTCARD -> giftCardConfig =
                            getConfiguration(configuration, GiftCardConfiguration::class.java)
                        CONFIG_ID_LOYALTY -> loyaltyConfiguration =
                            getConfiguration(configuration, LoyaltyConfiguration::class.java)
                    }
                }
            }
        }
    /**
     * Serialises the item to JSON and parses it back as tClass, so fields are matched by their
     * JSON names rather than by type.
     */
    private fun <T> getConfiguration(configuration: ConfigurationsItem, tClass: Class<T>) : T {
        val json = Gson().toJson(configuration)
        return Gson().fromJson(json, tClass)
    }

    /**
     * Not cached; every call goes to the data source.
     */
    override suspend fun getVersionUpdate(currentVersionName: String): Result<VersionUpdate> =
        appConfigDataSource.getVersionUpdate(currentVersionName)
}
