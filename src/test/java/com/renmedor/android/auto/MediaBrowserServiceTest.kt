/*
 * Binds a MediaBrowserCompat to the browser service inside the test process, checks the folder
 * tree, then watches the session's custom actions switch between press and release while the
 * reflector logs the transmission. The bind reaches the service built here because its onBind
 * binder is registered with the shadow application for that component. Every wait goes through
 * until, which runs the main looper where the browser, subscription and controller callbacks
 * arrive.
 */
package com.renmedor.android.auto

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.renmedor.android.RenmeDorApplication
import com.renmedor.android.audio.MediaSessionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A media client (as Android Auto's media view) on the browser service: browse folders, then the PTT custom action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RenmeDorApplication::class)
class MediaBrowserServiceTest {
    /**
     * The cast holds only under the RenmeDorApplication named in Config.
     */
    private val app = RuntimeEnvironment.getApplication() as RenmeDorApplication

    @Test
    fun browsesTheRootsFoldersAndItsPttActionTransmits() = StandInReflector().use { reflector ->
        val profiles = app.profileRepository
        reflector.storeHomeAndClub(profiles)
        val component = ComponentName(app, RenmeDorMediaBrowserService::class.java)
        val service = Robolectric.buildService(RenmeDorMediaBrowserService::class.java).create().get()
        // Registering the binder under the component makes the browser's bind return this
        // instance's binder instead of starting another service.
        shadowOf(app).setComponentNameAndServiceForBindService(component,
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component)))
        // Set on the main looper by the connection callback, which until runs.
        var connected = false
        val browser = MediaBrowserCompat(app, component, object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() { connected = true }
        }, null)
        browser.connect()
        until("the browser to connect") { connected }

        // Subscribes, waits for the first onChildrenLoaded, then unsubscribes so the next call
        // starts a fresh subscription.
        fun titles(parentId: String): List<String> {
            var children: List<MediaBrowserCompat.MediaItem>? = null
            browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, items: MutableList<MediaBrowserCompat.MediaItem>) { children = items }
            })
            until("the children of $parentId") { children != null }
            browser.unsubscribe(parentId)
            return children!!.map { it.description.title.toString() }
        }
        // The root lists the two folders in this order.
        assertEquals(listOf("Profiles", "Talkgroups"), titles(browser.root))
        // the Profiles and Talkgroups folders answer at once with empty lists
        assertEquals(emptyList<String>(), titles(RenmeDorMediaBrowserService.PROFILES_ROOT))
        assertEquals(emptyList<String>(), titles(RenmeDorMediaBrowserService.TG_ROOT))

        // The session token exists only after the browser has connected.
        val controller = MediaControllerCompat(app, browser.sessionToken)
        fun actions() = controller.playbackState?.customActions?.map { it.action }
        // An empty list, not null, means a playback state is already published, just with no
        // custom actions before connecting.
        assertEquals(emptyList<String>(), actions())
        // The connection is started on the service's state manager, not through the media session.
        runBlocking { service.autoStateManager.connect() }
        until("the PTT action") { actions() == listOf(MediaSessionManager.ACTION_PTT_PRESS) }
        hostSends(service.mediaSessionManager, MediaSessionManager.ACTION_PTT_PRESS)
        reflector.awaitLog("talker start N0CALL on TG 91")
        // After a press the only action offered is release, and after connecting it was only
        // press.
        until("the Stop TX action") { actions() == listOf(MediaSessionManager.ACTION_PTT_RELEASE) }
        hostSends(service.mediaSessionManager, MediaSessionManager.ACTION_PTT_RELEASE)
        reflector.awaitLog("talker stop N0CALL on TG 91")
        // Disconnects before the browser so the reflector process sees the client leave.
        runBlocking { service.autoStateManager.disconnect() }
        browser.disconnect()
    }

    /**
     * The platform's part: Robolectric has no media session service, so a controller's custom action is handed to the
     * session's callback stub as the system server hands it on.
     */
    private fun hostSends(sessions: MediaSessionManager, action: String) {
        // Reads the private MediaSessionCompat field of MediaSessionManager, then the framework
        // session's callback stub that the system would call.
        val compat = MediaSessionManager::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(sessions)
        val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }
            .get((compat as MediaSessionCompat).mediaSession)
        // Calls the stub's onCustomAction with the caller name car.host, two zero ints, the action
        // and no extras.
        stub.javaClass.getMethod("onCustomAction", String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Bundle::class.java).invoke(stub, "car.host", 0, 0, action, null)
    }
}
