/*
 * Arms and cancels two wake-up alarms that broadcast to HeartbeatBroadcastReceiver: TCP at 9 s and
 * UDP at 15 s, both on the elapsed-realtime clock. Each alarm is identified by its action string
 * plus request code (1001 for TCP, 1002 for UDP). cancelHeartbeats rebuilds PendingIntents with
 * the same pairs, so it finds the ones startHeartbeats armed. scheduleExactAlarm picks the alarm
 * call by SDK level and exact-alarm access.
 */
package app.core

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.renmedor.android.system.HeartbeatBroadcastReceiver
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Schedules and cancels the TCP and UDP heartbeat alarms.
 */
class HeartbeatScheduler @Inject constructor(
    @ApplicationContext val context: Context
) {
    /**
     * Resolved once at construction and shared by scheduling and cancelling.
     */
    private val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    companion object {
        const val NONE = 0

        /**
         * Log CPU optimization information
         */
        @JvmStatic
        fun logProtocolInfo() {
            // Worked numbers: 60000/15000 = 4 UDP plus 60000/9000 ≈ 6.67 TCP gives about 10.67
            // heartbeats per minute.
            val totalTime = 60f * 1000f  // 60 seconds
            val heartbeats = totalTime / 15000f + (totalTime / 9000f)  // UDP every 15s + TCP every 9s
            // About 10.67 × 1500 ms ≈ 16000 ms of wake time per 60000 ms.
            val wakeLockDuration = heartbeats * 1500f  // 1.5 seconds per heartbeat

            // 16000/60000 × 100 ≈ 26.67, and toInt truncates that to 26, leaving 74 for sleep.
            val wakeLockPercentage = (wakeLockDuration / totalTime * 100).toInt()
            val sleepPercentage = 100 - wakeLockPercentage

            // No trimIndent is applied, so the logged text keeps its leading spaces.
            AppLogger.i("""
                                        SVXLink Heartbeat System (Protocol Standard):
                                        • TCP interval: 9s (timeout: 15s)
                                        • UDP interval: 15s (timeout: 60-120s)
                                        • Wake lock duration: 1s per heartbeat
                                        • Wake lock duty cycle: ${wakeLockPercentage}% (${String.format("%.1f", heartbeats)} alarms per 60s)
                                        • CPU sleep time: ${sleepPercentage}% of idle
                                        """)
        }
    }

    /**
     * Arm the first TCP (9 s) and UDP (15 s) heartbeat alarms; HeartbeatBroadcastReceiver re-arms
     * each one when it fires. Arming again replaces the pending alarms.
     */
    fun startHeartbeats() {
        // Both delays count from this same call, so the first TCP broadcast comes 9 s later and
        // the first UDP one 15 s later.
        scheduleExactAlarm(9000L, heartbeatIntent("com.renmedor.android.action.TCP_HEARTBEAT", 1001))
        scheduleExactAlarm(15000L, heartbeatIntent("com.renmedor.android.action.UDP_HEARTBEAT", 1002))
    }

    /** The receiver's PendingIntent for one heartbeat type, as the receiver and cancelHeartbeats build it. */
    private fun heartbeatIntent(action: String, requestCode: Int): PendingIntent {
        val intent = Intent(context, HeartbeatBroadcastReceiver::class.java).setAction(action)
        // FLAG_UPDATE_CURRENT reuses the one PendingIntent per action and request code instead of
        // making a second. FLAG_IMMUTABLE exists only from API 23, hence 0 below that.
        return PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
    }

    /**
     * Cancel the TCP and UDP heartbeat alarms
     */
    fun cancelHeartbeats() {

        // Cancel TCP heartbeat alarm
        val tcpIntent = Intent(context, HeartbeatBroadcastReceiver::class.java).apply {
            action = "com.renmedor.android.action.TCP_HEARTBEAT"
        }
        // The action and request code must match heartbeatIntent exactly, or getBroadcast returns
        // a different token and the armed alarm stays scheduled.
        val tcpPending = PendingIntent.getBroadcast(
            context, 1001, tcpIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        // The alarm is removed first. Cancelling the token then means the next getBroadcast builds
        // a fresh one.
        alarmManager.cancel(tcpPending)
        tcpPending.cancel()

        // Cancel UDP heartbeat alarm
        val udpIntent = Intent(context, HeartbeatBroadcastReceiver::class.java).apply {
            action = "com.renmedor.android.action.UDP_HEARTBEAT"
        }
        val udpPending = PendingIntent.getBroadcast(
            context, 1002, udpIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        alarmManager.cancel(udpPending)
        udpPending.cancel()
    }

    /**
     * Schedule exact alarm with Android 12+ compatibility
     */
    @SuppressLint("MissingPermission")
    fun scheduleExactAlarm(intervalMs: Long, pendingIntent: PendingIntent) {
        // The trigger time is on the elapsed-realtime clock, the same clock named by
        // ELAPSED_REALTIME_WAKEUP in the oldest branch.
        val triggerTime = SystemClock.elapsedRealtime() + intervalMs

        when {
            // On M and above the choice goes through ExactAlarmHelper. When exact access is
            // denied, scheduleWhileIdle is used instead of scheduleExact.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                // Exact alarms need a permission check on Android 12+
                val canScheduleExact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // canScheduleExactAlarms exists only from S, so M through R are treated as
                    // allowed.
                    alarmManager.canScheduleExactAlarms()
                } else {
                    true
                }
                if (canScheduleExact) {
                    ExactAlarmHelper.scheduleExact(
                        alarmManager,
                        triggerTime,
                        pendingIntent
                    )
                } else {
                    ExactAlarmHelper.scheduleWhileIdle(
                        alarmManager,
                        triggerTime,
                        pendingIntent
                    )
                }
            }
            else -> {
                // Below M, setExact with ELAPSED_REALTIME_WAKEUP wakes the device at triggerTime.
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent)
            }
        }
    }
}
