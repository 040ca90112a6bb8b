/*
 * Handles the repeating TCP and UDP heartbeat alarms. For each matching broadcast it works on an
 * IO coroutine: it takes a timed partial wake lock, re-arms the next alarm of the same type, then
 * hands the heartbeat to RenmeDorService. If that direct dispatch returns false, it starts the
 * service with a send-heartbeat intent instead. The finally block releases the lock and finishes
 * the goAsync result.
 */
package com.renmedor.android.system

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.util.Log

import com.renmedor.android.service.RenmeDorService

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.core.HeartbeatScheduler
import app.core.NotificationHelper

class HeartbeatBroadcastReceiver : BroadcastReceiver() {

    /**
     * The receiver has no Hilt injection of its own, so this entry point lets onReceive fetch the
     * singleton HeartbeatScheduler from the application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HeartbeatEntryPoint {
        fun getHeartbeatScheduler(): HeartbeatScheduler
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with no action or an unknown action return before goAsync, so no pending
        // result is left open for them.
        val action = intent.action ?: return
        val heartbeatType = when (action) {
            "com.renmedor.android.action.TCP_HEARTBEAT" -> "TCP"
            "com.renmedor.android.action.UDP_HEARTBEAT" -> "UDP"
            else -> return
        }

        val appContext = context.applicationContext
        val entryPoint = EntryPointAccessors.fromApplication(appContext, HeartbeatEntryPoint::class.java)
        val heartbeatScheduler = entryPoint.getHeartbeatScheduler()

        // goAsync keeps the broadcast alive after onReceive returns, and finish must be called on
        // the result; the finally block does that on every path.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            var wakeLock: PowerManager.WakeLock? = null
            try {
                // 1. Acquire a wake lock
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "$WAKE_LOCK_TAG:$heartbeatType"
                ).apply {
                    // With reference counting off, one release clears the lock, and the 1500
                    // timeout lets it lapse by itself even if release never runs.
                    setReferenceCounted(false)
                    acquire(1500L) // Timeout of 1.5 seconds
                }

                // 2. Schedule next alarm before doing anything else
                try {
                    // Each type re-arms its own alarm with a distinct action and request code (TCP
                    // 1001, UDP 1002), so FLAG_UPDATE_CURRENT replaces only that chain's pending
                    // intent.
                    when (heartbeatType) {
                        "TCP" -> {
                            val nextIntent = Intent(heartbeatScheduler.context, HeartbeatBroadcastReceiver::class.java).apply {
                                this.action = "com.renmedor.android.action.TCP_HEARTBEAT"
                            }
                            // FLAG_IMMUTABLE exists only from API 23, so older versions OR in 0
                            // and keep just FLAG_UPDATE_CURRENT.
                            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                            val pendingInt = PendingIntent.getBroadcast(heartbeatScheduler.context, 1001, nextIntent, flags)
                            heartbeatScheduler.scheduleExactAlarm(9000L, pendingInt)
                        }
                        "UDP" -> {
                            val nextIntent = Intent(heartbeatScheduler.context, HeartbeatBroadcastReceiver::class.java).apply {
                                this.action = "com.renmedor.android.action.UDP_HEARTBEAT"
                            }
                            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                            val pendingInt = PendingIntent.getBroadcast(heartbeatScheduler.context, 1002, nextIntent, flags)
                            heartbeatScheduler.scheduleExactAlarm(15000L, pendingInt)
                        }
                    }
                } catch (e: Exception) {
                    // A scheduling failure is only logged, so the current heartbeat still goes out
                    // even if the chain is not re-armed.
                    Log.e(TAG, "Failed to schedule next $heartbeatType heartbeat: ${e.message}")
                }

                // 3. Dispatch the heartbeat directly
                val dispatched = RenmeDorService.sendHeartbeat(heartbeatType)
                // A false result means the heartbeat was not sent directly, so the service is
                // started with the send-heartbeat action and the type in the HEARTBEAT_TYPE extra.
                if (!dispatched) {
                    // 4. Otherwise start the service and trigger the dispatch action
                    val serviceIntent = Intent(context, RenmeDorService::class.java).apply {
                        this.action = "com.renmedor.android.action.SEND_HEARTBEAT"
                        putExtra("HEARTBEAT_TYPE", heartbeatType)
                    }
                    try {
                        // From Android O, background service starts are restricted, so that range
                        // goes through NotificationHelper.startServiceForeground.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            NotificationHelper.startServiceForeground(context, serviceIntent)
                        } else {
                            context.startService(serviceIntent)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to start $heartbeatType heartbeat service: ${e.message}")
                    }
                }

                // Hold the wake lock a little longer before releasing it
                kotlinx.coroutines.delay(500)

                // With the delay above this waits 1500 in total, the same as the wake lock
                // timeout.
                kotlinx.coroutines.delay(1000)
            } catch (e: Exception) {
                Log.e(TAG, "Error in $heartbeatType heartbeat cycle: ${e.message}", e)
            } finally {
                // The isHeld check covers a lock that has already lapsed, and this inner try keeps
                // a release error from skipping finish.
                try {
                    wakeLock?.let {
                        if (it.isHeld) {
                            it.release()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to release $heartbeatType wake lock: ${e.message}")
                }
                pendingResult.finish()
            }
        }
    }

    companion object {
        private const val TAG = "HeartbeatReceiver"
        private const val WAKE_LOCK_TAG = "RenmeDor::HeartbeatWakeLock"
    }
}
