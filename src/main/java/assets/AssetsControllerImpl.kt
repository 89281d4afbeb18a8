package assets

import app.asset.AssetFile
import cache.CacheStore
import delegates.ComponentDelegate
import di.SdkComponent
import provider.ApplicationProvider

/**
 * The payments SDK's assets in its cache.
 */
class AssetsControllerImpl(parentComponent: SdkComponent) : SdkComponent {
    override var parentComponent: SdkComponent? by ComponentDelegate(parentComponent)

    /**
     * On first use, copies the configuration file and its preconditions that the app bundles into the cache, as a
     * pair. Throws without an application.
     */
    fun initializeAssets() {
        val context = ApplicationProvider.instance.application ?: throw IllegalStateException("No application")
        if (CacheStore.isCopyRequired(this, context, AssetFile.ConfigPreconditions)) {
            CacheStore.copyDefaultAsset(context, AssetFile.ConfigFile2)
            CacheStore.copyDefaultAsset(context, AssetFile.ConfigPreconditions)
        }
    }
}
