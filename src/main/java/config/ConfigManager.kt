/*
 * Loads the config precondition asset through the shared AssetLoader flow, supplying the asset
 * file, the precondition serializer, and fallback and retry policies built from both. Property
 * initializers run in declaration order, so initialState and loader must stay above the two
 * policies that read them through getAssetFile() and getRemoteSource(). The init block comes last,
 * so loadAsset() starts only after both policies exist.
 */
package config

import app.asset.AssetFile
import app.asset.AssetLoader
import app.asset.Precondition
import events.LoadEvent
import fallback.FallbackPolicy
import fallback.FallbackPolicyImpl
import retry.RetryPolicy
import retry.RetryPolicyImpl
import di.SdkComponent
import serializers.JsonConverter
import serializers.PreconditionSerializer

class ConfigManager private constructor(sdk: SdkComponent) : AssetLoader<Precondition>(sdk) {

    private var initialState: AssetFile = AssetFile.ConfigPreconditions
    private var loader: JsonConverter<Precondition> = PreconditionSerializer(this)

    override fun getAssetFile(): AssetFile = initialState
    override fun getRemoteSource(): JsonConverter<Precondition> = loader

    private var fallbackPolicy: FallbackPolicy<Precondition> =
        FallbackPolicyImpl(this, getRemoteSource(), getAssetFile())

    override fun getAssetStore(): FallbackPolicy<Precondition> = fallbackPolicy

    private var retryPolicy: RetryPolicy<Precondition> =
        RetryPolicyImpl(this, getRemoteSource(), getAssetFile())

    override fun getPersistence(): RetryPolicy<Precondition> = retryPolicy

    override fun getLogTag(): String = "failedToLoadPersistedConfigPrecondition"

    override fun getLoadEvent(): LoadEvent = LoadEvent.LOADED_PERSISTED_CONFIG_PRECONDITION_SUCCESS

    companion object Factory {

        private var instance: ConfigManager? = null

        fun getInstance() = instance

        fun setInstance(l: ConfigManager) {
            instance = l
        }

        @Synchronized
        fun create(sdk: SdkComponent): ConfigManager {
            val config = ConfigManager(sdk)
            if (getInstance() == null) {
                setInstance(config)
            }
            return config
        }
    }

    init {
        loadAsset()
    }
}
