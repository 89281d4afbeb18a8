package klarna.counties

import app.faq.callback.ResultCallback
import app.commerce.ConnectivityChecker
import county.County2
import remote.CountiesRemoteDataSource

/**
 * Repository of counties. [CountiesRepository2.loadCounties] returns the cached counties when there are any.
 * Counties are cached every time after a successful remote call.
 */
class CountiesRepository2(
        private val remoteDataSource: CountiesRemoteDataSource
) {

    /**
     * Counties from the last successful remote call
     */
    private var cachedCounties: List<County2>? = null

    /**
     * Loads Counties using [CountiesRemoteDataSource] and caches the response to [cachedCounties]
     */
    open fun loadCounties(
            networkStatus: ConnectivityChecker,
            callback: ResultCallback<List<County2>>
    ) {
        // Connectivity is checked before the cache, so even cached counties are not returned while
        // offline. The caller gets errorCode 1 instead.
        if (networkStatus.isOnline()) {
            val counties = cachedCounties
            if (counties != null) {
                callback.onSuccess(counties)
            } else {
                remoteDataSource.loadCounties(
                        networkStatus,
                        CachingCallback(callback, this)
                )
            }
        } else {
            // Offline
            callback.onError(1)
        }
    }

    /**
     * Wraps the caller's callback so only successful results are cached. Errors leave the cache
     * empty, so the next online call goes remote again.
     */
    class CachingCallback(
            private val delegate: ResultCallback<List<County2>>,
            private val parent: CountiesRepository2
    ) : ResultCallback<List<County2>> {
        override fun onSuccess(counties: List<County2>) {
            delegate.onSuccess(counties)
            // Written after the delegate runs, so an exception from the delegate leaves nothing
            // cached.
            parent.cachedCounties = counties
        }

        override fun onError(errorCode: Int) {
            delegate.onError(errorCode)
        }
    }


    companion object {
        private var instance: CountiesRepository2? = null

        /**
         * Use this method to create an instance of [CountiesRepository2], using this will make sure that model has only one instance
         * @param remoteDataSource See [CountiesRemoteDataSource]
         *
         * @return a new instance of [CountiesRepository2] or an existing instance if any
         */
        @JvmStatic
        fun obtain(remoteDataSource: CountiesRemoteDataSource): CountiesRepository2 {
            // Once an instance exists, later remoteDataSource arguments are ignored.
            var repository: CountiesRepository2? = instance
            if (repository == null) {
                repository = CountiesRepository2(remoteDataSource)
                instance = repository
            }

            return repository
        }
    }
}
