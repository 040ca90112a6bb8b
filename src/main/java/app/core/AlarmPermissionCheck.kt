package app.core

import android.app.AlarmManager
import android.os.Build
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Waits on the permission screen for the user to allow exact alarms in the system settings:
 * checks once a second and, once allowed, records it and calls onPermissionGranted once.
 */
suspend fun AlarmPermissionCheck(
    alarmManager: AlarmManager,
    onPermissionGranted: () -> Unit,
    hasExactAlarmPermission: MutableState<Boolean>
) {
    while (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
        delay(1000L)
    }
    hasExactAlarmPermission.value = true
    onPermissionGranted()
}
