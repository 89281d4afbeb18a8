/*
 * Runs the flow for joining the in-store Wi-Fi network and loads the details of the chosen store.
 * onWifiSelected saves the store id, then reports that Wi-Fi is off, reports an existing
 * connection, or starts a join through wifiUtil. The saved id is what onWifiConnected and
 * cancelConnection pass to view.showConnected, so no store is shown as connected before
 * onWifiSelected has run. connectToWifi loads the store separately and caches it for getStoreName.
 */
package com.jd.vallario.ui.instoremode.wifi

import android.content.Context
import app.faq.callback.ResultCallback
import app.config2.FasciaConfig
import store.Store
import app.commerce.RequestContext
import app.util.InstoreSessionManager
import app.unit.StoreLocator

class InStoreWifiConnectPresenter constructor(
    val view: InStoreWifiConnectFragment,
    private val storesRepository: StoreLocator,
    private val fasciaConfig: FasciaConfig,
    private val wifiUtil: WifiUtilContract
) : `InStoreWifiConnectContract$Presenter`, WifiConnectListener {

    /**
     * The presenter registers itself with the view during construction, before any other method on
     * it can run.
     */
    init {
        view.setWifiConnectListener(this)
    }

    private var storeId: String? = null
    private var store: Store? = null

    /**
     * The ssid argument is ignored, and nothing happens while storeId is still null.
     */
    override fun onWifiConnected(ssid: String) {
        storeId?.let { view.showConnected(it) }
    }

    override fun onWifiSelected(storeId: String) {
        // The id is saved before the Wi-Fi-enabled check, so a later connection event still
        // reports this store even when Wi-Fi was off at selection time.
        this.storeId = storeId
        if (!wifiUtil.isWifiEnabled) {
            view.showWifiDisabled()
            return
        }
        val instoreSSID = fasciaConfig.instoreWifiSsid
        if (wifiUtil.isConnectedTo(instoreSSID)) {
            view.showStatus("already-connected")
            view.showConnected(storeId)
        } else {
            val password = fasciaConfig.instoreWifiPassword
            // A true result leads to showConnecting, and the outcome then arrives through
            // onWifiConnected.
            val isSuggestion = wifiUtil.connect(instoreSSID, password, this)
            if (isSuggestion) {
                view.showConnecting()
            } else {
                // This reports the state right after the request is made. A suggested join that
                // completes later arrives through onWifiConnected.
                cancelConnection()
            }
        }
    }

    // Reports whether the in-store network is connected at this point
    override fun cancelConnection() {
        val instoreSSID = fasciaConfig.instoreWifiSsid
        if (wifiUtil.isConnectedTo(instoreSSID)) {
            storeId?.let { view.showConnected(it) }
            view.showStatus("success")
        } else {
            view.showConnectionFailed()
        }
    }

    override fun connectToWifi(storeId: String, context: Context, networkStatus: RequestContext) {
        storesRepository.loadStoreDetails(
            context,
            networkStatus,
            storeId,
            false,
            null,
            object : ResultCallback<Store> {
                // Errors are ignored, so store and the shown name keep their previous values.
                override fun onError(errorCode: Int) {}
                override fun onSuccess(result: Store?) {
                    // A null result is treated like an error; only a real store is cached and its
                    // id passed to InstoreSessionManager.
                    if (result != null) {
                        this@InStoreWifiConnectPresenter.store = result
                        view.setStoreName(result.name)
                        InstoreSessionManager.setStoreId(result.id)
                    }
                }
            })
    }

    /**
     * Returns null until a connectToWifi call has loaded a store successfully.
     */
    override fun getStoreName(): String? {
        return if (store != null) {
            store!!.name
        } else {
            return null
        }
    }
}
