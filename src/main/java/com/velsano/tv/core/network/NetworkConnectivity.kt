/*
 * Answers whether the device currently has a connected network, using the platform's
 * ConnectivityManager.
 */
package com.velsano.tv.core.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network.
 */
class NetworkConnectivity(private val context: Context) {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        // Without a ConnectivityManager, the device counts as connected.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return true
        return manager.activeNetworkInfo?.isConnected == true
    }
}
