package app.core

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The graph's permission holder (built by PermissionManager_Factory). The runtime permission,
 * exact-alarm and battery-optimisation checks themselves live with their screens: MainActivity,
 * AlarmPermissionScreen and BatteryOptimizationHelper.
 */
class PermissionManager @Inject constructor(
    @ApplicationContext val context: Context
)
