package com.renmedor.android.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Watches the system's default network. It publishes what kind of network is in use and whether
 * one is available, and tells its listener when the device moves from one network to another
 * (Wi-Fi to mobile data, say), since the reflector session then has to be rebuilt.
 */
class NetworkChangeMonitor @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /** The transport of a network, as the system reports it. */
    enum class NetworkType { WIFI, MOBILE, ETHERNET, UNKNOWN, NONE }

    /** The network in use, as the screens show it. */
    enum class NetworkSnapshot { WIFI, CELLULAR, ETHERNET, UNKNOWN, NONE }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val _networkType = MutableStateFlow(NetworkSnapshot.NONE)
    val networkType: StateFlow<NetworkSnapshot> = _networkType.asStateFlow()

    private val _isNetworkAvailable = MutableStateFlow(false)
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()

    private var callback: ConnectivityManager.NetworkCallback? = null
    private var currentNetwork: Network? = null
    private var currentType = NetworkType.NONE

    /**
     * Starts watching. onChange(old, new) runs on the system's callback thread when a new default
     * network replaces another one; the first network seen and a plain loss are not changes.
     */
    fun startMonitoring(onChange: (NetworkSnapshot, NetworkSnapshot) -> Unit) {
        if (callback != null) return
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                val previous = currentNetwork
                val oldSnapshot = _networkType.value
                update(network, connectivityManager.getNetworkCapabilities(network))
                if (previous != null && previous != network) onChange(oldSnapshot, _networkType.value)
            }

            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                if (network == currentNetwork) update(network, capabilities)
            }

            override fun onLost(network: Network) {
                if (network != currentNetwork) return
                currentType = NetworkType.NONE
                _networkType.value = NetworkSnapshot.NONE
                _isNetworkAvailable.value = false
            }
        }
        callback = cb
        val active = connectivityManager.activeNetwork
        if (active != null) update(active, connectivityManager.getNetworkCapabilities(active))
        connectivityManager.registerDefaultNetworkCallback(cb)
    }

    fun stopMonitoring() {
        callback?.let { runCatching { connectivityManager.unregisterNetworkCallback(it) } }
        callback = null
    }

    /** "WiFi", "Mobile Data", …: for the reconnect message. */
    fun describeCurrentNetwork(): String = when (currentType) {
        NetworkType.WIFI -> "WiFi"
        NetworkType.MOBILE -> "Mobile Data"
        NetworkType.ETHERNET -> "Ethernet"
        NetworkType.UNKNOWN -> "Unknown Network"
        NetworkType.NONE -> "No Connection"
    }

    private fun update(network: Network, capabilities: NetworkCapabilities?) {
        currentNetwork = network
        currentType = when {
            capabilities == null -> NetworkType.UNKNOWN
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            else -> NetworkType.UNKNOWN
        }
        _networkType.value = when (currentType) {
            NetworkType.WIFI -> NetworkSnapshot.WIFI
            NetworkType.MOBILE -> NetworkSnapshot.CELLULAR
            NetworkType.ETHERNET -> NetworkSnapshot.ETHERNET
            NetworkType.UNKNOWN -> NetworkSnapshot.UNKNOWN
            NetworkType.NONE -> NetworkSnapshot.NONE
        }
        _isNetworkAvailable.value = true
    }
}
