/*
 * Callback that receives the SSID of a Wi-Fi network once connected.
 */
package com.jd.vallario.ui.instoremode.wifi;

public interface WifiConnectListener {
    void onWifiConnected(String ssid);
}
