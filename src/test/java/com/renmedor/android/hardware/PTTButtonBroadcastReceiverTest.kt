/*
 * Sends the PTT down and up broadcasts with the screen off and checks that the receiver wakes the
 * device, starts the wake activity and forwards the press and the release to RenmeDorService as
 * service starts. The main looper is idled after each broadcast because the broadcasts are
 * delivered there.
 */
package com.renmedor.android.hardware

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import com.renmedor.android.service.RenmeDorService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PTTButtonBroadcastReceiverTest {
    @Test
    fun aPttBroadcastWakesTheDeviceAndStartsAndStopsTransmitInTheService() {
        val app = RuntimeEnvironment.getApplication()
        // A non-interactive screen is the case where waking is needed.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsInteractive(false)
        PTTWakeHelper_Factory.newInstance(app)

        // No service is running yet, so the manifest receiver starts it with the press.
        app.sendBroadcast(Intent("example.renmedor.ptt.down"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PttWakeHelper.ACTION_PTT_WAKE, shadowOf(app).nextStartedActivity.action)
        assertEquals(RenmeDorService.ACTION_PTT_PRESSED, shadowOf(app).nextStartedService.action)
        // The most recent wake lock is still held after the press.
        assertEquals(true, ShadowPowerManager.getLatestWakeLock().isHeld)

        app.sendBroadcast(Intent("example.renmedor.ptt.up"))
        shadowOf(Looper.getMainLooper()).idle()
        // The release arrives as the next service start, after the press.
        assertEquals(RenmeDorService.ACTION_PTT_RELEASED, shadowOf(app).nextStartedService.action)
    }
}
