package com.renmedor.android.audio

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import app.core.AppLogger
import app.core.IntentKeyEventReader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Single Media Session Manager for RenmeDor
 *
 * Uses ONE shared MediaSession for the entire app (Activity, Service, Android Auto).
 *
 */
@Singleton
class MediaSessionManager @Inject constructor(
    @ApplicationContext private val context: Context
) {

    companion object {
        private const val TAG = "MediaSessionManager"
        private const val MEDIA_SESSION_TAG = "RenmeDorRadio"

        // PTT actions for Android Auto
        const val ACTION_PTT_PRESS = "com.renmedor.ACTION_PTT_PRESS"
        /**
         * These strings are both the custom action IDs published in buildPlaybackState and the
         * values matched in onCustomAction, so they must stay identical.
         */
        const val ACTION_PTT_RELEASE = "com.renmedor.ACTION_PTT_RELEASE"
    }

    // Single shared media session for entire app
    private var mediaSession: MediaSessionCompat? = null

    // Store current connection info
    private var currentCallsign: String = ""
    private var currentTalkgroup: String = ""

    // State
    @Volatile private var isConnected = false
    /**
     * These are volatile because they are read in session callbacks and buildPlaybackState, which
     * may run on a different thread from the status updates.
     */
    @Volatile private var isTransmitting = false
    @Volatile private var isReceiving = false

    // Thread synchronization for steering wheel learning
    private val steeringWheelLock = Any()

    // Steering wheel PTT state
    @Volatile private var steeringWheelPTTEnabled = false
    /**
     * This must hold one of the strings passed to handleSteeringWheelAction: PLAY, PAUSE, NEXT,
     * PREVIOUS, FAST_FORWARD or REWIND.
     */
    @Volatile private var learnedSteeringWheelAction: String? = null  // "PLAY", "PAUSE", etc.
    @Volatile private var steeringWheelLearnCallback: ((String) -> Unit)? = null
    @Volatile private var isLearningSteeringWheelPTT = false

    // Callbacks
    internal var pttCallback: ((Boolean) -> Unit)? = null
    private var pttToggleCallback: (() -> Unit)? = null  // For steering wheel toggle mode
    private var mediaButtonCallback: ((KeyEvent) -> Boolean)? = null  // For steering wheel/BT buttons

    /**
     * Initialize the shared media session (only once)
     */
    @Synchronized
    fun initialize() {
        // A repeat call keeps the existing session and its callback. It neither replaces nor
        // resets them.
        if (mediaSession != null) {
            AppLogger.w("MediaSessionManager: Media Session already initialized")
            return
        }

        AppLogger.d("MediaSessionManager: Initializing SINGLE shared Media Session...")

        // Create media session
        mediaSession = MediaSessionCompat(context, MEDIA_SESSION_TAG).apply {
            // Set callback for handling media controls from Android Auto/steering wheel
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onCustomAction(action: String?, extras: Bundle?) {
                    // PTT buttons shown in Android Auto
                    if (action == ACTION_PTT_PRESS) {
                        AppLogger.d("MediaSessionManager: PTT PRESS from Android Auto")
                        // With no callback registered, Android Auto PTT presses are dropped.
                        pttCallback?.invoke(true)
                    } else if (action == ACTION_PTT_RELEASE) {
                        AppLogger.d("MediaSessionManager: PTT RELEASE from Android Auto")
                        pttCallback?.invoke(false)
                    }
                }

                override fun onPlay() {
                    // Steering wheel play button - check if it's PTT
                    if (handleSteeringWheelAction("PLAY")) {
                        return  // Handled as PTT
                    }
                    AppLogger.d("MediaSessionManager: Play pressed (no steering wheel match)")
                }

                override fun onPause() {
                    // Steering wheel pause button - check if it's PTT
                    if (handleSteeringWheelAction("PAUSE")) {
                        return  // Handled as PTT
                    }
                    // Normal pause behavior if not PTT
                    AppLogger.d("MediaSessionManager: Pause pressed (no steering wheel match)")
                }

                override fun onStop() {
                    // Stop transmitting if we're PTT'ing
                    AppLogger.d("MediaSessionManager: Stop pressed in Android Auto")
                    // A release is sent only while transmitting, so Stop when idle does not issue
                    // a spurious PTT release.
                    if (isTransmitting) {
                        pttCallback?.invoke(false)
                    }
                }

                override fun onSkipToNext() {
                    // Steering wheel next button - could be learned action
                    if (handleSteeringWheelAction("NEXT")) {
                        return  // Handled as PTT
                    }
                    AppLogger.d("MediaSessionManager: Skip Next - forwarding as media button")
                    // Forward as media button press/release if no learned action
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT))
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT))
                }

                override fun onSkipToPrevious() {
                    // Steering wheel previous button - could be learned action
                    if (handleSteeringWheelAction("PREVIOUS")) {
                        return  // Handled as PTT
                    }
                    AppLogger.d("MediaSessionManager: Skip Previous - forwarding as media button")
                    // Forward as media button press/release if no learned action
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS))
                }

                override fun onFastForward() {
                    // Steering wheel fast forward
                    if (handleSteeringWheelAction("FAST_FORWARD")) {
                        return  // Handled as PTT
                    }
                    AppLogger.d("MediaSessionManager: Fast Forward - forwarding as media button")
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD))
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD))
                }

                override fun onRewind() {
                    // Steering wheel rewind
                    if (handleSteeringWheelAction("REWIND")) {
                        return  // Handled as PTT
                    }
                    AppLogger.d("MediaSessionManager: Rewind - forwarding as media button")
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_REWIND))
                    mediaButtonCallback?.invoke(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_REWIND))
                }

                override fun onMediaButtonEvent(mediaButtonIntent: Intent?): Boolean {
                    // Intercept raw media button events from Bluetooth devices and steering wheel
                    val keyEvent: KeyEvent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        mediaButtonIntent?.let { IntentKeyEventReader.getKeyEvent(it) as KeyEvent? }
                    } else {
                        @Suppress("DEPRECATION")
                        mediaButtonIntent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                    }
                    if (keyEvent != null) {
                        // Forward all media button events to callback for PTT handling
                        val handled = mediaButtonCallback?.invoke(keyEvent) == true
                        return handled
                    }
                    // An intent without a key event is reported as unhandled.
                    return false
                }
            }, Handler())

            // Set initial metadata
            setMetadata(buildMetadata("Idle", "Not connected"))

            // Set initial playback state
            setPlaybackState(buildPlaybackState(PlaybackStateCompat.STATE_STOPPED))

            // Make session active
            isActive = true
        }

        AppLogger.d("MediaSessionManager: Shared Media Session initialized (single session for entire app)")
    }

    /**
     * Update connection status
     */
    fun updateConnectionStatus(isConnected: Boolean, callsign: String = "", talkgroup: String = "") {
        // The state fields must be set before updatePlaybackState, because buildPlaybackState
        // reads isConnected and isTransmitting to pick the custom PTT action.
        this.isConnected = isConnected
        currentCallsign = callsign
        currentTalkgroup = talkgroup

        if (isConnected) {
            // Show connected state
            val title = if (talkgroup.isNotEmpty()) "TG $talkgroup" else callsign
            val artist = if (talkgroup.isNotEmpty()) callsign else "Connected"

            updateMetadata(title, artist)
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)

            AppLogger.d("MediaSessionManager: Status updated - Connected: $callsign @ TG $talkgroup")
        } else {
            // Show disconnected state
            updateMetadata("Idle", "Not connected")
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)

            AppLogger.d("MediaSessionManager: Status updated - Disconnected")
        }
    }

    /**
     * Connection metadata as the radio screen reports it (callsign, talkgroup, connected)
     */
    fun updateMetadata(callsign: String?, talkgroup: String?, connected: Boolean) {
        updateConnectionStatus(connected, callsign ?: "", talkgroup ?: "")
    }

    /**
     * Update RX (receiving) status
     */
    fun updateRXStatus(isReceiving: Boolean, talker: String = "") {
        this.isReceiving = isReceiving

        // RX display never overrides TX. When neither connected nor receiving, nothing is updated.
        if (isReceiving && !isTransmitting) {
            val title = if (currentTalkgroup.isNotEmpty()) "TG $currentTalkgroup" else currentCallsign
            val artist = if (talker.isNotEmpty()) "RX: $talker" else "Receiving..."

            updateMetadata(title, artist)
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        } else if (isConnected && !isTransmitting) {
            // Return to connected state
            val title = if (currentTalkgroup.isNotEmpty()) "TG $currentTalkgroup" else currentCallsign
            updateMetadata(title, "Monitoring")
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        }
    }

    /**
     * Update TX (transmitting) status
     */
    fun updateTXStatus(isTransmitting: Boolean) {
        // This is set first so the rebuilt playback state shows "Stop TX" rather than "Push to
        // Talk".
        this.isTransmitting = isTransmitting

        if (isTransmitting) {
            val title = if (currentTalkgroup.isNotEmpty()) "TG $currentTalkgroup" else currentCallsign
            val artist = "Transmitting..."

            updateMetadata(title, artist)
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        } else if (isConnected) {
            // Return to connected/receiving state
            val title = if (currentTalkgroup.isNotEmpty()) "TG $currentTalkgroup" else currentCallsign
            // After TX ends, the artist shows whether RX is still active, so an RX that started
            // during TX is not lost from the display.
            val artist = if (isReceiving) "Receiving..." else "Monitoring"

            updateMetadata(title, artist)
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
        }
    }

    /**
     * Get MediaSession token
     */
    fun getSessionToken(): MediaSessionCompat.Token? {
        // Returns null before initialize() and after release().
        return mediaSession?.sessionToken
    }

    /**
     * Set PTT callback for Android Auto PTT button
     */
    fun setPTTCallback(callback: (Boolean) -> Unit) {
        pttCallback = callback
        AppLogger.d("MediaSessionManager: PTT callback registered")
    }

    /**
     * Set PTT toggle callback for steering wheel toggle mode
     */
    fun setPTTToggleCallback(callback: () -> Unit) {
        pttToggleCallback = callback
        AppLogger.d("MediaSessionManager: PTT toggle callback registered (steering wheel)")
    }

    /**
     * Set media button callback for steering wheel and Bluetooth button forwarding
     * This allows forwarding unmatched steering wheel actions as regular media button events
     */
    fun setMediaButtonCallback(callback: (KeyEvent) -> Boolean) {
        mediaButtonCallback = callback
        AppLogger.d("MediaSessionManager: Media button callback registered (steering wheel/BT)")
    }

    /**
     * Clear media button callback
     */
    fun clearMediaButtonCallback() {
        mediaButtonCallback = null
        AppLogger.d("MediaSessionManager: Media button callback cleared")
    }

    /**
     * Enable/disable steering wheel PTT
     */
    fun setSteeringWheelPTTEnabled(steeringWheelPTTEnabled: Boolean) {
        // Disabling cancels any pending learning but keeps the learned action, so re-enabling
        // restores the old mapping.
        this.steeringWheelPTTEnabled = steeringWheelPTTEnabled
        if (!steeringWheelPTTEnabled) {
            synchronized(steeringWheelLock) {
                // Exit learning mode and clear callback if disabling
                if (isLearningSteeringWheelPTT) {
                    isLearningSteeringWheelPTT = false
                    steeringWheelLearnCallback = null
                    AppLogger.d("MediaSessionManager: Learning cancelled (feature disabled)")
                }
            }
        }
        AppLogger.d("MediaSessionManager: Steering wheel PTT enabled: $steeringWheelPTTEnabled")
    }

    /**
     * Start learning steering wheel button for PTT
     * The next steering wheel button pressed becomes the learned one
     */
    fun startSteeringWheelLearning(callback: (String) -> Unit) {
        synchronized(steeringWheelLock) {
            AppLogger.d("MediaSessionManager: Steering wheel learning mode STARTED")
            isLearningSteeringWheelPTT = true
            steeringWheelLearnCallback = callback
        }
    }

    /**
     * Stop learning steering wheel button
     */
    fun stopSteeringWheelLearning() {
        synchronized(steeringWheelLock) {
            AppLogger.d("MediaSessionManager: Steering wheel learning mode STOPPED")
            isLearningSteeringWheelPTT = false
            steeringWheelLearnCallback = null
        }
    }

    /**
     * Update learned steering wheel action
     */
    fun setLearnedSteeringWheelAction(learnedSteeringWheelAction: String?) {
        this.learnedSteeringWheelAction = learnedSteeringWheelAction
        AppLogger.d("MediaSessionManager: Steering wheel learned action set to: $learnedSteeringWheelAction")
    }

    /**
     * Handle steering wheel button action with thread-safe learning
     * @return true if steering wheel PTT was handled, false to pass through
     */
    private fun handleSteeringWheelAction(action: String): Boolean {
        // Learning is checked before the enabled flag, so a press is learned even while PTT is
        // disabled.
        synchronized(steeringWheelLock) {
            // If in learning mode, use this action as the learned one
            if (isLearningSteeringWheelPTT) {
                AppLogger.d("MediaSessionManager: Steering wheel LEARNED action: $action")
                isLearningSteeringWheelPTT = false
                // The callback is read and cleared before it runs, so learning fires once. If the
                // callback calls startSteeringWheelLearning again, the reentrant lock lets it
                // re-arm, and that new callback is not overwritten afterwards.
                val callback = steeringWheelLearnCallback
                steeringWheelLearnCallback = null
                callback?.invoke(action)
                // A press captured while learning is consumed: it neither toggles PTT nor is
                // forwarded as a media button.
                return true
            }
        }

        // If steering wheel PTT not enabled, ignore completely
        if (!steeringWheelPTTEnabled) {
            return false
        }

        // Check if this is the learned action (handle play/pause toggle)
        val learned = learnedSteeringWheelAction ?: return false
        // A learned PLAY also matches PAUSE and vice versa, so one physical play/pause key toggles
        // PTT whichever callback it arrives on. Example: learned = "PAUSE", action = "PLAY" gives
        // matches = true; learned = "NEXT", action = "PLAY" gives false.
        val matches = (learned == action) ||
                      ((learned == "PLAY" || learned == "PAUSE") && (action == "PLAY" || action == "PAUSE"))

        if (matches) {
            AppLogger.d("MediaSessionManager: Steering wheel PTT toggle (action=$action, learned=$learned)")
            pttToggleCallback?.invoke()
            return true
        }

        return false
    }

    /**
     * Release media session
     */
    fun release() {
        AppLogger.d("MediaSessionManager: Releasing Media Session...")

        // Clean up learning state
        synchronized(steeringWheelLock) {
            isLearningSteeringWheelPTT = false
            steeringWheelLearnCallback = null
        }

        // The session is deactivated before release.
        mediaSession?.apply {
            isActive = false
            release()
        }

        // Once null, all update calls become no-ops. initialize() can then create a new session,
        // but all callbacks must be registered again.
        mediaSession = null
        pttCallback = null
        pttToggleCallback = null
        mediaButtonCallback = null

        AppLogger.d("MediaSessionManager: Media Session released")
    }

    // ========== Helper Methods ==========

    /**
     * Build metadata for MediaSession
     */
    private fun buildMetadata(title: String, artist: String): MediaMetadataCompat {
        return MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "RenmeDor")
            // A duration of -1 marks the stream as having no fixed length.
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1) // Unknown duration (radio)
        }.build()
    }

    /**
     * Build playback state for MediaSession
     */
    private fun buildPlaybackState(state: Int): PlaybackStateCompat {
        // Position is unknown and the speed is 0f since this is live radio. The timestamp uses
        // elapsedRealtime, the same clock PlaybackStateCompat measures update time against.
        val stateBuilder = PlaybackStateCompat.Builder()
            .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f, SystemClock.elapsedRealtime())
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or
                PlaybackStateCompat.ACTION_PAUSE or
                PlaybackStateCompat.ACTION_STOP or
                PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                PlaybackStateCompat.ACTION_FAST_FORWARD or
                PlaybackStateCompat.ACTION_REWIND
            )

        // Add custom PTT actions if connected
        if (isConnected) {
            // Only one PTT custom action is shown at a time, swapping between press and release
            // with TX state. No PTT action is shown while disconnected.
            if (isTransmitting) {
                // Show "Stop Transmit" button when TX is active
                stateBuilder.addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        ACTION_PTT_RELEASE,
                        "Stop TX",
                        android.R.drawable.ic_media_pause
                    ).build()
                )
            } else {
                // Show "Push to Talk" button when idle
                stateBuilder.addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        ACTION_PTT_PRESS,
                        "Push to Talk",
                        android.R.drawable.ic_btn_speak_now
                    ).build()
                )
            }
        }

        return stateBuilder.build()
    }

    /**
     * Update metadata helper
     */
    private fun updateMetadata(title: String, artist: String) {
        // This does nothing when no session exists, so status updates before initialize() are not
        // shown later.
        mediaSession?.setMetadata(buildMetadata(title, artist))
    }

    /**
     * Update playback state helper
     */
    private fun updatePlaybackState(state: Int) {
        mediaSession?.setPlaybackState(buildPlaybackState(state))
    }
}
