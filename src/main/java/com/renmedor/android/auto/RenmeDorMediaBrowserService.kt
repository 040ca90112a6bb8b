package com.renmedor.android.auto

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import com.renmedor.android.audio.MediaSessionManager
import app.core.AppLogger
import app.core.ConnectionState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * MediaBrowserService for Android Auto.
 *
 * Publishes the session token of the shared MediaSession owned by MediaSessionManager
 * and exposes a browsable root with profile and talkgroup entries.
 */
@AndroidEntryPoint(MediaBrowserServiceCompat::class)
class RenmeDorMediaBrowserService : Hilt_RenmeDorMediaBrowserService() {
    companion object {
        private const val TAG = "RenmeDorMediaBrowser"
        const val MEDIA_ROOT = "renmedor_root"
        const val TG_ROOT = "renmedor_talkgroups"
        const val PROFILES_ROOT = "renmedor_profiles"
    }

    @Inject
    lateinit var mediaSessionManager: MediaSessionManager

    @Inject
    lateinit var autoStateManager: AutoStateManager

    private val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /** The car's PTT buttons go to the radio through AutoStateManager, with or without the phone's screen. */
    private val pttCallback: (Boolean) -> Unit = { pressed ->
        if (pressed) autoStateManager.startPTT() else autoStateManager.stopPTT()
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.logger.info("RenmeDorMediaBrowser: onCreate")

        // Must come after super.onCreate(), where Hilt injects mediaSessionManager. Calling it
        // earlier would hit an uninitialized lateinit property.
        mediaSessionManager.initialize()

        // Set session token from shared MediaSessionManager
        val sessionToken = mediaSessionManager.getSessionToken()
        // Without a token the service still answers browse requests, but clients get no session to
        // control. The failure is only logged.
        if (sessionToken != null) {
            setSessionToken(sessionToken)
            AppLogger.logger.info("RenmeDorMediaBrowser: Session token set from shared MediaSession")
        } else {
            AppLogger.logger.error("RenmeDorMediaBrowser: Failed to get shared session token!")
        }

        mediaSessionManager.setPTTCallback(pttCallback)
        // The session shows the connection (and with it the PTT custom action) and the TX state.
        serviceScope.launch {
            combine(autoStateManager.connectionState, autoStateManager.localCallsign, autoStateManager.currentSelectedTG) { state, callsign, tg ->
                Triple(state == ConnectionState.CONNECTED, callsign, tg)
            }.collect { (connected, callsign, tg) -> mediaSessionManager.updateConnectionStatus(connected, callsign, tg) }
        }
        serviceScope.launch {
            autoStateManager.txActive.collect { mediaSessionManager.updateTXStatus(it) }
        }
    }

    override fun onDestroy() {
        AppLogger.logger.info("RenmeDorMediaBrowser: onDestroy")
        // Cancels only coroutines in serviceScope. The shared MediaSession belongs to
        // MediaSessionManager and is not released here; its PTT callback, while still this
        // service's, is replaced with a no-op.
        serviceScope.cancel()
        if (mediaSessionManager.pttCallback === pttCallback) mediaSessionManager.setPTTCallback { }
        super.onDestroy()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?,
    ): BrowserRoot {
        // Every caller gets the same root with no extras, whatever its package, uid or hints.
        return BrowserRoot(MEDIA_ROOT, null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaItem>>,
    ) {
        // Only the root has children. PROFILES_ROOT, TG_ROOT and unknown IDs get an empty list,
        // sent at once so the request never stays pending.
        if (parentId == MEDIA_ROOT) {
            val mediaItems =
                mutableListOf<MediaItem>().apply {
                    // Insertion order is display order: Profiles first, then Talkgroups.
                    add(
                        MediaItem(
                            MediaDescriptionCompat.Builder()
                                .setMediaId(PROFILES_ROOT)
                                .setTitle("Profiles")
                                .setSubtitle("Switch connection profile")
                                .build(),
                            MediaItem.FLAG_BROWSABLE,
                        ),
                    )
                    add(
                        MediaItem(
                            MediaDescriptionCompat.Builder()
                                .setMediaId(TG_ROOT)
                                .setTitle("Talkgroups")
                                .setSubtitle("Switch talkgroup")
                                .build(),
                            MediaItem.FLAG_BROWSABLE,
                        ),
                    )
                }
            result.sendResult(mediaItems)
        } else {
            result.sendResult(mutableListOf())
        }
    }
}
