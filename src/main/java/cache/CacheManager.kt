package cache

import android.content.Context

/**
 * Empties the cache store, as a switch of store needs: every asset cached for the last store goes.
 */
class CacheManager private constructor(private val store: CacheStore) {

    fun clear(context: Context) {
        store.clear(context)
    }

    companion object {
        @JvmStatic
        fun getInstance(store: CacheStore): CacheManager = CacheManager(store)
    }
}
