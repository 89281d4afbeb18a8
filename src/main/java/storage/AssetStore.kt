package storage

import app.asset.AssetData

/**
 * Keeps an asset so that the next start reads it from the cache.
 */
interface AssetStore<T> {
    fun save(asset: AssetData<T>)
}
