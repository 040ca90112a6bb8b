/*
 * Builds HardwarePTTMonitor through its generated factories after saving a license tier, then
 * feeds it key events as the activity does through HardwareKeyHandler. The first test learns a key
 * in learning mode, saves it, then shows that a held key with auto-repeat gives one start and one
 * stop. The second shows that under the FREE tier a learned key is not consumed. events records
 * the press and release callbacks in order.
 */
package com.renmedor.android.hardware

import android.app.Application
import android.view.KeyEvent
import app.core.HardwareKeyHandler
import app.core.SettingsRepository
import com.renmedor.android.audio.MediaSessionManager
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HardwarePTTMonitorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = SettingsRepository(app)
    /**
     * The media session is initialized before it goes into the holder the monitor is built with.
     */
    private val mediaSession = MediaSessionManager(app).apply { initialize() }
    private val events = mutableListOf<String>()

    /** Built by its factory and wired as RadioViewModel does when the POC key is enabled. */
    private fun monitor(tier: LicenseTier) = runBlocking {
        // The tier is saved before the monitor is built, so its checks see it from the first key.
        settings.saveLicenseInfo(LicenseInfo(tier = tier))
        HardwarePTTMonitor_Factory.newInstance(app, MediaSessionHolder_Factory.newInstance(mediaSession),
            PTTWakeHelper_Factory.newInstance(app)).apply {
            // Learning starts on, and the learned code is persisted through settings, which the
            // first test reads back.
            registerReceivers(onKeyDown = { events += "startPTT" }, onKeyUp = { events += "stopPTT" })
            isLearning = true
            keyCallback = { keyCode -> runBlocking { settings.setLearnedPttKeyCode(keyCode) } }
        }
    }

    private fun key(action: Int, code: Int) = KeyEvent(action, code)

    @Test
    fun aLearnedKeyStartsAndStopsTransmit() {
        val monitor = monitor(LicenseTier.PRO)
        // MainActivity.dispatchKeyEvent: the first full press of a PTT key is learned and saved.
        val activityKeys = HardwareKeyHandler(monitor)
        assertEquals(true, activityKeys.invoke(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F9)))
        // Both halves of the first press are consumed and only teach the key; no start or stop is
        // recorded.
        assertEquals(true, activityKeys.invoke(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F9)))
        assertEquals(KeyEvent.KEYCODE_F9, runBlocking { settings.settingsFlow.first().learnedPTTKeyCode })
        assertEquals(emptyList<String>(), events)

        // Held (with an auto-repeat) it transmits, released it stops; other keys pass through.
        activityKeys.invoke(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F9))
        // An auto-repeated down adds no second start, since events ends with exactly one start.
        activityKeys.invoke(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F9))
        // Keys other than the learned one return false and pass through to the activity.
        assertEquals(false, activityKeys.invoke(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        activityKeys.invoke(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F9))
        assertEquals(listOf("startPTT", "stopPTT"), events)
    }

    @Test
    fun theFreeTierGetsNoPocKey() {
        val monitor = monitor(LicenseTier.FREE)
        // The key is set directly, skipping learning, so only the tier decides.
        monitor.learnedKeyCode = KeyEvent.KEYCODE_F9
        assertEquals(false, monitor.handleKeyEvent(KeyEvent.KEYCODE_F9, KeyEvent.ACTION_DOWN))
        assertEquals(false, monitor.handleKeyEvent(KeyEvent.KEYCODE_F9, KeyEvent.ACTION_UP))
        assertEquals(emptyList<String>(), events)
    }
}
