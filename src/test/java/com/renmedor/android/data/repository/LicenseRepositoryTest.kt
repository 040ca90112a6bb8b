/*
 * Points LicenseRepository at a license server process through a system property and checks how
 * each refusal reaches the caller. A malformed address gives InvalidFormat, a failed activation
 * returns the server's reason, the tier stays FREE and device removal fails with a message. The
 * property is cleared in finally so later tests in the same JVM do not reach a closed server.
 */
package com.renmedor.android.data.repository

import android.app.Application
import app.core.SettingsRepository
import com.renmedor.android.StandIn
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseRepositoryTest {

    @Test
    fun theLicenceServerRefusesAndTheTierStaysFree() = runBlocking {
        StandIn("stubs/license-server/LicenseServer.java").use { server ->
            System.setProperty("renmedor.license.url", "http://127.0.0.1:${server.port}")
            try {
                val app = RuntimeEnvironment.getApplication()
                // Saving a default LicenseInfo resets any stored tier before the checks.
                val settings = SettingsRepository(app).apply { saveLicenseInfo(LicenseInfo()) }
                val licence = LicenseRepository(app, settings)

                // A value without an @ sign is refused as InvalidFormat.
                assertTrue(licence.activateLicense("not-an-email") is LicenseRepository.ValidationResult.InvalidFormat)
                // The address is sent trimmed and lower-cased; the server's reason is what the user sees.
                assertEquals(
                    LicenseRepository.ValidationResult.InvalidCode("No license found for supporter@example.com"),
                    licence.activateLicense(" Supporter@Example.com ")
                )
                // After the refusal the tier is still FREE.
                assertEquals(LicenseTier.FREE, licence.fetchTier())
                assertEquals(
                    "Device not removed: no license found for supporter@example.com",
                    licence.removeDevice("supporter@example.com", "device-1").exceptionOrNull()?.message
                )
            } finally {
                // Cleared even when an assertion fails.
                System.clearProperty("renmedor.license.url")
            }
        }
    }
}
