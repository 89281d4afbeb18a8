/*
 * Base class for loading one asset of type T, keeping an in-memory copy behind synchronized
 * accessors. Reads go through loadAssetData, which tries the memory copy first, then the persisted
 * cached copy, then the bundled copy. A bundled result is written back through persistAsset, which
 * saves it on a background coroutine. Subclasses supply the persistence, the store, the log tag,
 * the load event and the asset file.
 */
package app.asset

import persistence.AssetPersistence
import storage.AssetStore
import logging.Log
import analytics.ConfigPrecondition
import delegates.ComponentDelegate
import serializers.JsonConverter
import di.ComponentDispatchers
import di.ErrorTracker
import di.SdkComponent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class AssetLoader<T>(component: SdkComponent) : SdkComponent, CoroutineScope {

    abstract fun getRemoteSource(): JsonConverter<T>
    protected abstract fun getPersistence(): AssetPersistence<T>
    protected abstract fun getAssetStore(): AssetStore<T>
    protected abstract fun getLogTag(): String
    protected abstract fun getLoadEvent(): ConfigPrecondition

    abstract fun getAssetFile(): AssetFile


    override var parentComponent: SdkComponent? by ComponentDelegate(component)
    /**
     * This is the parent of each coroutine launched by persistAsset, combined with the io
     * dispatcher below.
     */
    private var job = Job()

    override val coroutineContext: CoroutineContext = ComponentDispatchers.io + job

    private var cachedAsset: AssetData<T>? = null

    open fun getAsset(): T? {
        return loadAsset()
    }

    /**
     * force is passed on as useCache, so true skips the in-memory copy and reads from persistence
     * again.
     */
    open fun loadAsset(force: Boolean = false): T? {
        return loadAssetData(force)?.data
    }

    private fun reportLoadFailure(error: String?) {
        Log.warn(this, "failed to load ${getAssetFile()}, error: $error")
        ErrorTracker.logEvent(
            this,
            ErrorTracker.createErrorEvent(
                this, getLogTag(),
                "Failed to load ${getAssetFile().altFileName} from persistence, error: $error"
            )
        )
    }

    /**
     * Despite its name, useCache = true bypasses cachedAsset. Any throwable is reported and turns
     * into a null result.
     */
    fun loadAssetData(useCache: Boolean = false): AssetData<T>? {

        try {
            val cached = if (useCache) null else cachedAsset
            // Order: the memory copy, then persistence's cached copy. Finding the cached copy
            // refreshes cachedAsset and sends the load event, which only this branch does.
            return cached ?: getPersistence().loadCached()?.also {
                setCachedAsset(it)
                sendLoadEvent()
            } ?: getPersistence().loadBundled()?.also {
                // A bundled hit is saved through persistAsset. The trailing also then stores the
                // bundled result in cachedAsset, so a missing bundled copy sets it to null.
                persistAsset(it)
            }.also { asset ->
                setCachedAsset(asset)
            }
        } catch (t: Throwable) {
            reportLoadFailure(t.message)
            return null
        }
    }

    /**
     * Null input is ignored. Otherwise the memory copy changes at once, while the save to the
     * asset store runs later on an io coroutine, so the store may not hold the asset yet when this
     * returns.
     */
    open fun persistAsset(asset: AssetData<T>?) {
        try {
            asset ?: return
            setCachedAsset(asset)
            launch(ComponentDispatchers.io) {
                getAssetStore().save(asset)
            }
        } catch (t: Throwable) {
            // ignore
        }
    }

    /**
     * Called from setCachedAsset while its lock is held, on every update, null included.
     */
    open fun onAssetCached(assetData: AssetData<T>?) {
        // no-op by default
    }

    /**
     * This shares the instance lock with getCachedAsset, so reads and writes of cachedAsset do not
     * interleave.
     */
    @Synchronized
    fun setCachedAsset(assetData: AssetData<T>?) {
        cachedAsset = assetData
        onAssetCached(assetData)
    }

    @Synchronized
    fun getCachedAsset(): AssetData<T>? {
        return cachedAsset
    }

    private fun sendLoadEvent() {
        ErrorTracker.logEvent(this, ErrorTracker.createEvent(this, getLoadEvent()))
    }

    companion object {
        /**
         * The loader's asset: the copy in memory, else the cached one, else the bundled one.
         */
        fun <T> load(loader: AssetLoader<T>?): T? = loader?.getAsset()
    }
}
