/*
 * Checks that settings written through one SettingsRepository are read back by a second instance
 * over the same application: the licence tier, a power-management flag and last-heard entries,
 * merged. It then writes the read settings with AppSettingsSerializer and reads them back in
 * memory, so the store's file format must keep every field.
 */
package app.core

import android.app.Application
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LastHeardEntry
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import java.io.ByteArrayOutputStream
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
class SettingsRepositoryTest {

    @Test
    fun settingsSurviveANewRepositoryInstanceAndTheirFile() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val licence = LicenseInfo(tier = LicenseTier.PRO, devices = listOf(DeviceInfo("d1", "Pixel", 1_700_000_000_123L)))
        val first = SettingsRepository(app)
        first.saveLicenseInfo(licence)
        // Copies the current power-management block with one flag changed, so its other fields
        // keep their stored values.
        first.setPowerManagement(first.settingsFlow.first().powerManagement.copy(wakeScreenOnRX = true))
        // The nanoTime suffix makes the callsign differ on each run, so the merge checked below
        // joins only this run's two entries.
        val callsign = "YO${System.nanoTime()}"
        // Times 1000 and 2000 with durations 5 and 3: merged, the newest time 2000 and the summed
        // 8 seconds are expected below.
        first.addLastHeard(LastHeardEntry(callsign, "91", 1_000L, durationSeconds = 5))
        first.addLastHeard(LastHeardEntry(callsign, "91", 2_000L, durationSeconds = 3))

        // Every assertion below reads only through this second instance.
        val again = SettingsRepository(app)
        val settings = again.settingsFlow.first()
        assertEquals(LicenseTier.PRO, again.currentLicenseTier())
        assertEquals(true, settings.powerManagement.wakeScreenOnRX)
        // Consecutive transmissions of one callsign are merged into the newest entry.
        assertEquals(LastHeardEntry(callsign, "91", 2_000L, 8), again.getLastHeard().first())

        // What the store writes to its file reads back as the same settings.
        val file = ByteArrayOutputStream().also { AppSettingsSerializer.writeTo(settings, it) }
        assertEquals(settings, AppSettingsSerializer.readFrom(file.toByteArray().inputStream()))
    }
}
