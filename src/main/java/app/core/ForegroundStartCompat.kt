package app.core

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import com.renmedor.android.service.RenmeDorService

/**
 * Puts the service in the foreground with its notification under the foreground service type the
 * manifest declares for it (media playback); Android 14 and later require the type.
 */
object ForegroundStartCompat {
    @JvmStatic
    fun startForegroundCompat(service: Service, notification: Notification) {
        ServiceCompat.startForeground(
            service,
            RenmeDorService.NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        )
    }
}
