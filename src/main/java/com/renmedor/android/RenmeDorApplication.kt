/*
 * On startup, sets the JVM to prefer IPv4 sockets, registers the service notification channel on
 * Android 8.0 and later, then blocks while InitialProfileLoader.load() runs, so onCreate returns
 * only after the initial profile load finishes.
 */
package com.renmedor.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import app.core.AppLogger
import app.core.InitialProfileLoader
import app.core.ProfileRepository
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import yo3tco.renmedor.R

@HiltAndroidApp(Application::class)
class RenmeDorApplication : Hilt_RenmeDorApplication() {

    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope, and
     * its work runs on the main thread.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()

        // Make Java networking use IPv4 sockets
        System.setProperty("java.net.preferIPv4Stack", "true")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        // Holds the main thread until load() returns, and Application.onCreate runs before any
        // activity or service starts, so a slow load delays them all.
        runBlocking {
            val initializer = InitialProfileLoader(this@RenmeDorApplication)
            initializer.load()
        }

        AppLogger.i("RenmeDor Application initialized")
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val channelName = getString(R.string.service_notification_channel_name)
        val channelDescription = getString(R.string.service_notification_channel_desc)

        // The same localized string is both the channel id and its visible name, so code posting
        // to this channel must take its id from the same string resource.
        val notificationChannel =
            NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                description = channelDescription
                setShowBadge(false)
                setSound(null, null)
                enableVibration(false)
            }

        val notificationManager =
            getSystemService(NotificationManager::class.java) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object
}
