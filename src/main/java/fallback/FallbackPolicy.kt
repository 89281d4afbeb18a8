package fallback

import app.asset.AssetData
import app.asset.AssetFile
import cache.CacheStore
import delegates.ComponentDelegate
import di.SdkComponent
import provider.ApplicationProvider
import serializers.JsonConverter
import storage.AssetStore

/**
 * Where an asset loader keeps its asset for the next start.
 */
interface FallbackPolicy<T> : AssetStore<T>

/**
 * Writes the asset, converted to JSON, into the SDK's cache (CacheStore), where RetryPolicyImpl reads it first.
 */
class FallbackPolicyImpl<T>(
    component: SdkComponent,
    private val converter: JsonConverter<T>,
    private val assetFile: AssetFile
) : FallbackPolicy<T>, SdkComponent {

    override var parentComponent: SdkComponent? by ComponentDelegate(component)

    override fun save(asset: AssetData<T>) {
        val context = ApplicationProvider.instance.application ?: return
        val json = converter.toJson(asset.data) ?: return
        val file = CacheStore.fileFor(context, assetFile)
        file.parentFile?.mkdirs()
        file.writeText(json)
    }
}
