package com.jd.vallario.ui.instoremode.wifi

/**
 * Joining the in-store Wi-Fi network: whether Wi-Fi is on, a request to join a network (true when it went in as
 * a network suggestion) and whether the device is on a given network.
 */
interface WifiUtilContract {
    val isWifiEnabled: Boolean

    fun connect(inStoreWifiSSID: String, inStoreWifiPassword: String, wifiConnectListener: WifiConnectListener): Boolean

    fun isConnectedTo(wifiSSID: String): Boolean
}
