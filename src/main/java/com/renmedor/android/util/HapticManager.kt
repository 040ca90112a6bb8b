/*
 * Plays a short double-pulse vibration, but only while the app's process is in the foreground. A
 * singleton registers itself on the process lifecycle when constructed. Its onStart and onStop
 * callbacks flip a shared foreground flag, which vibrate, isEnabled and vibrateWarning all read.
 * The vibrator is looked up lazily, through VibratorManager on Android 12 and later and through
 * the older vibrator service before that.
 */
package com.renmedor.android.util

import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.media.SoundPool
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Vibrator
import android.os.VibratorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AppLogger
import app.core.NotificationHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HapticManager @Inject constructor(
    @ApplicationContext private val context: Context
) : DefaultLifecycleObserver {
    /**
     * Resolved on first access by vibrate or hasVibrator, so constructing the manager does not
     * touch the vibrator service.
     */
    val vibrator: Vibrator by lazy {
        if (SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Built only on first access, it allows four streams at once, tagged as sonification.
     */
    private val soundPool by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        SoundPool.Builder()
            .setMaxStreams(4) // Allow multiple simultaneous sounds
            .setAudioAttributes(audioAttributes)
            .build()
    }

    // System default notification sound
    private val fallbackRingtone by lazy {
        // Any exception while resolving the default notification sound is logged and yields null,
        // so readers must handle a missing ringtone.
        try {
            val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            RingtoneManager.getRingtone(context, uri)
        } catch (e: Exception) {
            AppLogger.error(e, "Failed to load system notification sound")
            null
        }
    }

    // Haptics are always allowed
    private val hapticsEnabled = true
    /**
     * Starts true because the manager may exist before the first onStart arrives.
     */
    private var isForeground = true

    /**
     * The observer is registered on the process lifecycle, so the flag follows the whole app
     * rather than one activity.
     */
    init {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.vibrateTap()
            NotificationHelper.vibrateSoft()
            NotificationHelper.vibrateStrong()
            NotificationHelper.vibrateClick()
        }

        // Track foreground state via the process lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        AppLogger.info("HapticManager: Initialized (haptics-only mode)")
        AppLogger.info("HapticManager initialized")
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
        AppLogger.info("HapticManager: App became active")
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
        AppLogger.info("HapticManager: App went to background")
    }

    override fun onDestroy(owner: LifecycleOwner) {}

    fun vibrate() {
        // Check if vibration should be enabled
        if (!hapticsEnabled || !isForeground) return
        // The timings start with a 0 ms wait, then run 60 ms on, 40 ms off and 60 ms on. Each
        // amplitude pairs with one step: 0 for the pauses and 200 for the pulses.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            // Pattern: 60ms, 40ms, 60ms (single double-pulse)
            vibrator.vibrate(
                NotificationHelper.createWaveformEffect(
                    longArrayOf(0, 60, 40, 60),
                    intArrayOf(0, 200, 0, 200)
                )
            )
        } else {
            // Before API 26 the same timings are used without amplitudes, and a repeat index of -1
            // plays the pattern once.
            @Suppress("DEPRECATION")
            vibrator.vibrate(longArrayOf(0, 60, 40, 60), -1)
        }
    }

    /** Whether a vibration would be felt now: haptics on and the app in the foreground. */
    val isEnabled: Boolean
        get() = hapticsEnabled && isForeground

    /**
     * The first read triggers the lazy vibrator lookup.
     */
    val hasVibrator: Boolean
        get() = vibrator.hasVibrator()

    /** The time-out warning pulse (the double pulse of vibrate()). */
    fun vibrateWarning() = vibrate()


}
