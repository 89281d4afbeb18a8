/*
 * Presents the store selector list. loadStores shows a loading state and asks the StoreLocator for
 * nearby stores, passing the current filterApplied flag, and the callback ends loading and
 * refreshing on every outcome. filterApplied is mutable state that changes only through
 * setFilterApplied, and isLocationEnabled reports it back, so a change affects only later loads.
 * requestStores looks up the single store named by the optional InstoreFilter and reports its id
 * and name.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist

import android.content.Context
import app.config2.FasciaConfig
import app.faq.callback.ResultCallback
import app.unit.StoreListCallback
import app.unit.StoreLocator
import com.jd.vallario.ui.instoremode.InstoreFilter
import com.vallario.domain.entities.store.UserLocation
import app.commerce.ConnectivityChecker
import store.Store

class StoreSelectorListPresenter(
    private val view: `StoreSelectorListContract$View`,
    private val repository: StoreLocator,
    private val fasciaConfig: FasciaConfig,
    private val instoreFilter: InstoreFilter?
) : `StoreSelectorListContract$Presenter` {

    /**
     * Read when each nearby-stores request is made, so it must be set before loadStores for it to
     * take effect.
     */
    private var filterApplied = false

    init {
        view.setPresenter(this)
    }

    private fun loadStores(context: Context, networkStatus: ConnectivityChecker, query: String, location: UserLocation?) {
        // The leading true and the query are forwarded unchanged, and the location may be null.
        repository.loadNearby(true, context,query, networkStatus, filterApplied, location, object : StoreListCallback {
            override fun onResult(
                stores: List<Store>?,
                otherStores: List<Store>?,
                moreStores: List<Store>?,
                extraStores: List<Store>?
            ) {
                // Loading ends first on every result, including one with no lists.
                view.setLoading(false)
                // Only the first list is shown, and the other three are ignored. Refreshing is
                // switched off when no list comes back or the call fails.
                if (stores != null) {
                    if (stores.size > 5) {
                        view.showStores(stores)
                    } else {
                        view.showStores(stores)
                    }
                    view.setRefreshing(false)
                } else {
                    view.setRefreshing(false)
                }
            }

            override fun onFailure(code: Int) {
                view.setLoading(false)
                view.setRefreshing(false)
            }
        })
    }

    override fun loadStores(
        context: Context,
        networkStatus: ConnectivityChecker,
        location: UserLocation?,
        query: String?
    ) {
        view.setLoading(true)
        // A null query is sent as an empty string, so the repository always receives non-null
        // text.
        if (query == null) {
            loadStores(context, networkStatus,"", location)
        } else {
            loadStores(context, networkStatus, query, location)
        }
    }

    fun setFilterApplied(status: Boolean) {
        filterApplied = status
        // Turning the filter on calls showError with null. Turning it off leaves any shown error
        // as it is.
        if (status) {
            view.showError(null)
        }
    }

    override fun requestStores(
        context: Context,
        networkStatus: ConnectivityChecker
    ) {
        // With no InstoreFilter nothing happens, not even the loading state. Otherwise the
        // filter's clientId is used as the store key.
        instoreFilter?.let {
            view.setLoading(true)
            repository.loadStore(context, networkStatus, it.clientId,
                object : ResultCallback<Store> {
                    override fun onSuccess(store: Store?) {
                        view.setLoading(false)
                        // A null store only stops the loading indicator.
                        if (store != null) {
                            view.showSelectedStore(store.storeId, store.name)
                        }
                    }

                    override fun onError(code: Int) {
                        view.setLoading(false)
                    }
                })
        }
    }

    /**
     * Returns the filter flag rather than any device setting, so it is false until
     * setFilterApplied(true) is called.
     */
    override fun isLocationEnabled(): Boolean {
        return filterApplied
    }
}
