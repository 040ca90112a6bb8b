/*
 * Exercises ProfileRepository over a real SettingsRepository. The licence tier stored in settings
 * sets how many profiles may exist and what an import keeps, and the selected profile id also
 * lives in settings. Each test stores a tier first, then checks the stored ids or profiles through
 * profilesFlow.
 */
package app.core

import android.app.Application
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.data.model.MonitoredTalkgroup
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = SettingsRepository(app)
    private val profiles = ProfileRepository(app, settings)

    private fun ids() = runBlocking { profiles.profilesFlow.first().map { it.id } }

    /** The stores live for the process, so each test starts from no profiles. */
    @Before
    fun noProfiles() = runBlocking {
        profiles.profilesFlow.first().forEach { profiles.deleteProfile(it.id) }
    }

    @Test
    fun theTierCapRefusesOneMoreProfile() = runBlocking {
        settings.saveLicenseInfo(LicenseInfo(tier = LicenseTier.FREE))
        profiles.seedDefaultProfile()
        profiles.addProfile(ConnectionProfile(id = 7))
        profiles.updateProfile(ConnectionProfile(id = 8))
        // FREE allows two profiles: seeding gives ids 0 and 1, and neither adding id 7 nor
        // updating the absent id 8 makes a third.
        assertEquals(listOf(0, 1), ids())

        // A licence raises the cap; padding fills it with ids no stored profile has.
        settings.saveLicenseInfo(LicenseInfo(tier = LicenseTier.PRO))
        profiles.deleteProfile(0)
        profiles.padProfilesToLimit()
        // With PRO, deleting 0 leaves [1]; padding then appends the lowest free ids 0, 2, 3 and 4
        // after it, up to five.
        assertEquals(listOf(1, 0, 2, 3, 4), ids())
    }

    @Test
    fun backupRoundTripAndAWrongPasswordIsReported() = runBlocking {
        settings.saveLicenseInfo(LicenseInfo(tier = LicenseTier.PRO))
        val home = ConnectionProfile(id = 3, name = "Home", hostname = "127.0.0.1", authKey = "k",
            monitoredTalkgroups = listOf(MonitoredTalkgroup("91")))
        profiles.addProfile(home)
        val backup = profiles.encryptBackup("correct horse")
        profiles.deleteProfile(3)

        // importProfiles answers with a count and a message; a wrong password imports nothing, as
        // the empty id list below shows.
        assertEquals(0 to "Wrong password or corrupted file", profiles.importProfiles(backup, "wrong horse"))
        assertEquals(emptyList<Int>(), ids())

        assertEquals(1 to "Imported 1 profiles (multi-TG settings removed for PRO tier)", profiles.importProfiles(backup, "correct horse"))
        // The import keeps id 3 and every other field but drops monitoredTalkgroups, as the PRO
        // message above says.
        assertEquals(listOf(home.copy(monitoredTalkgroups = emptyList())), profiles.profilesFlow.first())
    }

    @Test
    fun theSelectedProfileIsTheOneEveryReaderSees() = runBlocking {
        settings.saveLicenseInfo(LicenseInfo(tier = LicenseTier.FREE))
        profiles.seedDefaultProfile()
        profiles.selectProfile(1)

        // selectProfile writes to settings, and both profile flows read the same id back; seeding
        // names id 1 "Profile 2".
        assertEquals(1, settings.settingsFlow.first().selectedProfileId)
        assertEquals(1, profiles.activeProfileIdFlow.first())
        assertEquals("Profile 2", profiles.selectedProfileFlow.first()?.name)
    }
}
