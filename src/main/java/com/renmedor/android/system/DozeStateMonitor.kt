package com.renmedor.android.system

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.PowerManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Follows the device's doze (idle) mode while started, from the power manager's idle-mode
 * broadcasts: deep doze, light doze (Android 13 and later report it) or awake.
 */
class DozeStateMonitor @Inject constructor(
    @ApplicationContext private val context: Context
) {
    enum class DozeState { AWAKE, LIGHT_DOZE, DEEP_DOZE }

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    private val _dozeState = MutableStateFlow(currentState())
    val dozeState: StateFlow<DozeState> = _dozeState.asStateFlow()

    private var receiver: BroadcastReceiver? = null

    /** Reads the state now; deep doze wins over light doze. */
    fun currentState(): DozeState = when {
        powerManager.isDeviceIdleMode -> DozeState.DEEP_DOZE
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && powerManager.isDeviceLightIdleMode -> DozeState.LIGHT_DOZE
        else -> DozeState.AWAKE
    }

    /** Registers for the idle-mode broadcasts; a second call while started does nothing. */
    fun startMonitoring() {
        if (receiver != null) return
        val filter = IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            filter.addAction(PowerManager.ACTION_DEVICE_LIGHT_IDLE_MODE_CHANGED)
        }
        val idleReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                _dozeState.value = currentState()
            }
        }
        receiver = idleReceiver
        _dozeState.value = currentState()
        ContextCompat.registerReceiver(context, idleReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    fun stopMonitoring() {
        val idleReceiver = receiver ?: return
        receiver = null
        context.unregisterReceiver(idleReceiver)
    }
}
