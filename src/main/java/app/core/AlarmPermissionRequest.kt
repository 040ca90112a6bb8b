package app.core

import androidx.compose.runtime.MutableState

/**
 * Called by AlarmPermissionScreen once exact alarms are allowed: records the grant, so that
 * RenmeDorNavigation leaves the permission screen.
 */
class AlarmPermissionRequest(private val canScheduleExact: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        canScheduleExact.value = true
    }
}
