package app.core

import android.app.AlarmManager
import android.app.PendingIntent

/**
 * The alarm calls of HeartbeatScheduler: both on the elapsed-realtime clock, waking the device and
 * allowed to fire while it dozes.
 */
object ExactAlarmHelper {
    /** An exact alarm; from Android 12 it needs the exact-alarm permission. */
    @JvmStatic
    fun scheduleExact(alarmManager: AlarmManager, triggerAtMillis: Long, operation: PendingIntent) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, operation)
    }

    /** Without that permission: the inexact while-idle alarm, which the system may defer a little. */
    @JvmStatic
    fun scheduleWhileIdle(alarmManager: AlarmManager, triggerAtMillis: Long, operation: PendingIntent) {
        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, operation)
    }
}
