package app.core

import android.app.Service
import androidx.core.app.ServiceCompat

/**
 * Takes the service out of the foreground and removes its notification.
 */
object ForegroundStopCompat {
    @JvmStatic
    fun stopForegroundCompat(service: Service) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }
}
