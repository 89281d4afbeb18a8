package com.vallario.data.common

import android.content.Context
import android.net.ConnectivityManager

/**
 * Online when the system reports a connected active network.
 */
class DefaultAppNetworkStatus(private val context: Context) : NetworkStatus {

    @Suppress("DEPRECATION")
    override fun isOnline(): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
}
