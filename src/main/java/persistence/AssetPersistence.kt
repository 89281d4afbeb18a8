package persistence

import app.asset.AssetData

/**
 * Reads an asset: the copy cached from the last fetch, or the copy bundled with the app.
 */
interface AssetPersistence<T> {
    fun loadCached(): AssetData<T>?

    fun loadBundled(): AssetData<T>?
}
