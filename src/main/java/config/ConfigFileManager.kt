/*
 * Supplies the AssetLoader base with a ConfigFile converter, a fallback policy, a retry policy,
 * the asset file, a log tag and a load event, all built once per instance. The companion's
 * getInstance gives out one shared instance.
 */
package config

import app.asset.AssetFile
import app.asset.AssetLoader
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import di.SdkComponent
import events.LoadEvent
import fallback.FallbackPolicy
import fallback.FallbackPolicyImpl
import retry.RetryPolicy
import retry.RetryPolicyImpl
import serializers.ConfigFileSerializer
import serializers.JsonConverter

/**
 * Loads the payments SDK's configuration file (config.json) in the way ConfigManager loads its preconditions.
 */
class ConfigFileManager private constructor(sdk: SdkComponent) : AssetLoader<ConfigFile>(sdk) {

    /**
     * Declared first because both policies below take it in their constructors, and property
     * initializers run in declaration order.
     */
    private val converter: JsonConverter<ConfigFile> = ConfigFileSerializer(this)
    private val store: FallbackPolicy<ConfigFile> = FallbackPolicyImpl(this, converter, AssetFile.ConfigFile2)
    private val persistence: RetryPolicy<ConfigFile> = RetryPolicyImpl(this, converter, AssetFile.ConfigFile2)

    override fun getAssetFile(): AssetFile = AssetFile.ConfigFile2
    override fun getRemoteSource(): JsonConverter<ConfigFile> = converter
    override fun getAssetStore(): FallbackPolicy<ConfigFile> = store
    override fun getPersistence(): RetryPolicy<ConfigFile> = persistence
    override fun getLogTag(): String = "failedToLoadPersistedConfig"
    override fun getLoadEvent(): LoadEvent = LoadEvent.LOADED_PERSISTED_CONFIG_SUCCESS

    companion object {
        /**
         * Not volatile; every read and write goes through the synchronized getInstance, and the
         * sdk argument of any call after the first is ignored.
         */
        private var instance: ConfigFileManager? = null

        /**
         * The first caller makes the shared loader; later callers get the same one.
         */
        @Synchronized
        fun getInstance(sdk: SdkComponent): ConfigFileManager = instance ?: ConfigFileManager(sdk).also { instance = it }
    }
}
