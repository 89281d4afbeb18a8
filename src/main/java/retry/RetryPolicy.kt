package retry

import app.asset.AssetData
import app.asset.AssetFile
import cache.CacheStore
import delegates.ComponentDelegate
import di.SdkComponent
import persistence.AssetPersistence
import provider.ApplicationProvider
import serializers.JsonConverter

/**
 * Where an asset loader reads its asset from.
 */
interface RetryPolicy<T> : AssetPersistence<T>

/**
 * Reads the asset first from the SDK's cache (CacheStore), then from the assets bundled with the app, and converts
 * it with the given converter. Without an application, or when the text is missing or does not convert, it gives
 * null.
 */
class RetryPolicyImpl<T>(
    component: SdkComponent,
    private val converter: JsonConverter<T>,
    private val assetFile: AssetFile
) : RetryPolicy<T>, SdkComponent {

    override var parentComponent: SdkComponent? by ComponentDelegate(component)

    override fun loadCached(): AssetData<T>? {
        val context = ApplicationProvider.instance.application ?: return null
        val file = CacheStore.fileFor(context, assetFile)
        if (!file.exists()) return null
        return converter.fromJson(file.readText())?.let { AssetData(it, "cache") }
    }

    override fun loadBundled(): AssetData<T>? {
        val context = ApplicationProvider.instance.application ?: return null
        val text = runCatching { context.assets.open(assetFile.fileName).bufferedReader().use { it.readText() } }.getOrNull()
        return converter.fromJson(text)?.let { AssetData(it, "bundle") }
    }
}
