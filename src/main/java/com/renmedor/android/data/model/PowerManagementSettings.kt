package com.renmedor.android.data.model

import kotlinx.serialization.Serializable

/**
 * Screen and notification settings for power management.
 */
@Serializable
data class PowerManagementSettings(
    val enableNotifications: Boolean = true,
    val keepScreenOnInForeground: Boolean = true,
    val screenDimDelaySeconds: Int = 120,
    val screenOffDelaySeconds: Int = 600,
    val wakeScreenOnRX: Boolean = false
)
