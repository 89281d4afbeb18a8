/*
 * Joins one named Wi-Fi network through the Android Wi-Fi APIs and reports when the device is on
 * it. connect first registers a broadcast receiver for network state changes and a
 * ConnectivityManager callback, both bound to the target SSID. Below Android Q it then adds and
 * enables a WifiConfiguration and returns false; from Q on it adds a network suggestion and
 * returns true. Either registered listener calls onWifiConnected once the current connection's
 * SSID, with quotes stripped, equals the target. The receiver and callback in the fields stay
 * registered until the next connect replaces them.
 */
package com.jd.vallario.ui.instoremode.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build

class WifiUtil(private val context: Context) : WifiUtilContract {

    /**
     * Set by each registerListeners call; WifiReceiver reports through this field, while
     * NetworkCallBack keeps its own reference.
     */
    private var listener: WifiConnectListener? = null

    /**
     * Kept so that the next registration can unregister it; null until the first connect.
     */
    private var wifiReceiver: BroadcastReceiver? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override val isWifiEnabled: Boolean
        get() {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.isWifiEnabled
        }

    override fun connect(
        inStoreWifiSSID: String,
        inStoreWifiPassword: String,
        wifiConnectListener: WifiConnectListener
    ): Boolean {
        // The listeners are in place before the join request is made, so events that the request
        // triggers can be observed.
        registerListeners(inStoreWifiSSID, wifiConnectListener)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            connectLegacy(inStoreWifiSSID, inStoreWifiPassword)
            return false
        }
        addNetworkSuggestion(inStoreWifiSSID, inStoreWifiPassword)
        return true
    }

    /**
     * Only a completed supplicant association counts, so the method returns false while the device
     * is still authenticating. WifiInfo gives the SSID in double quotes, so "\"Shop\"" becomes
     * "Shop" before it is compared with "Shop".
     */
    override fun isConnectedTo(wifiSSID: String): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo: WifiInfo = wifiManager.connectionInfo
        if (wifiInfo.supplicantState == SupplicantState.COMPLETED) {
            val ssid = wifiInfo.ssid.replace("\"", "")
            return (wifiSSID.equals(ssid))
        }
        return false
    }

    /**
     * WifiConfiguration expects the SSID and key inside double quotes; ssid Shop is stored as
     * "\"Shop\"". Passing true to enableNetwork asks the system to connect to this network and
     * disable the others.
     */
    fun connectLegacy(ssid: String, password: String) {
        val connectConfig = WifiConfiguration()
        connectConfig.SSID = "\"%s\"".format(ssid)
        connectConfig.preSharedKey = "\"%s\"".format(password)

        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val netId = wifiManager.addNetwork(connectConfig)
        wifiManager.enableNetwork(netId, true)
    }

    /**
     * A suggestion only lets the system decide to join later; the join, if it happens, is reported
     * through the listeners from registerListeners.
     */
    private fun addNetworkSuggestion(ssid: String, password: String) {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        val suggestion = WifiNetworkSuggestion.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .setIsAppInteractionRequired(true)
            .build()

        wifiManager.addNetworkSuggestions(listOf(suggestion))
    }

    /**
     * Each call replaces the receiver and the network callback of the last call, each bound to the
     * SSID passed in.
     */
    private fun registerListeners(name: String, listener: WifiConnectListener) {
        this.listener = listener
        val wifiFilter = IntentFilter()
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        // The earlier receiver is unregistered first, so only one WifiReceiver is active at a
        // time.
        wifiReceiver?.let { context.unregisterReceiver(it) }
        context.registerReceiver(WifiReceiver(name).also { wifiReceiver = it }, wifiFilter)

        val manager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        networkCallback?.let { manager.unregisterNetworkCallback(it) }
        // The request sets no transport, so callbacks can also fire for networks other than Wi-Fi;
        // onAvailable therefore checks the SSID itself.
        manager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            NetworkCallBack(name, listener).also { networkCallback = it }
        )
    }

    private inner class NetworkCallBack(
        private val inStoreWifiSSID: String,
        private val wifiConnectListener: WifiConnectListener
    ) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // isConnectedTo reads the current Wi-Fi connection, not the network passed in, and
            // reports only when it matches the target SSID.
            if (isConnectedTo(inStoreWifiSSID)) {
                wifiConnectListener.onWifiConnected(inStoreWifiSSID)
            }
        }

        /**
         * This override and the two after it only call the superclass, so losing the network is
         * not reported.
         */
        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
        }

        override fun onUnavailable() {
            super.onUnavailable()
        }
    }

    private inner class WifiReceiver(private val inStoreWifiSSID: String) : BroadcastReceiver() {
        /**
         * Reacts to NETWORK_STATE_CHANGED_ACTION broadcasts and reports only when the network info
         * says connected.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
            if (info != null && info.isConnected) {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager!!.connectionInfo
                // Unlike isConnectedTo, this comparison does not check the supplicant state.
                if (inStoreWifiSSID == wifiInfo.ssid.replace("\"", "")) {
                    listener?.onWifiConnected(inStoreWifiSSID)
                }
            }
        }
    }
}
