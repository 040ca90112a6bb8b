/*
 * Checks that RolinkApiManager fetches the name behind a callsign from a local HTTP service that
 * serves a JSON file, with the service's URL passed through the "renmedor.rolink.url" system
 * property.
 */
package com.renmedor.android.network

import android.app.Application
import com.renmedor.android.StandIn
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Under Robolectric: OkHttp's failure path touches android.os.Build, which the plain JVM can't load.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RolinkApiManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun theNameBehindAGatewayCallsignArrivesFromTheLookUp() {
        // The name in this file is the answer the lookup must deliver.
        val data = tmp.newFile("talker.json").apply { writeText("""{"name": "N0ABC"}""") }
        StandIn("stubs/talker-names/TalkerNames.java", "--data", data.path).use { service ->
            System.setProperty("renmedor.rolink.url", "http://127.0.0.1:${service.port}/")
            // The property is cleared in finally right after construction, so the manager must
            // read the URL when it is built, and later tests never see it.
            val manager = try { RolinkApiManager() } finally { System.clearProperty("renmedor.rolink.url") }
            // The callback may run on another thread, so the test waits on a blocking queue; poll
            // returns null after 5 s, which fails the assertion.
            val names = LinkedBlockingQueue<String>()
            manager.checkAndFetchCallsign("rolink.network", "EchoLink-X") { names.add(it) }
            assertEquals("N0ABC", names.poll(5, TimeUnit.SECONDS))
            manager.stopFetch()
        }
    }
}
