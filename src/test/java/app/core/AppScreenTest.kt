package app.core

import android.Manifest
import android.content.Context
import android.os.Looper
import android.os.PowerManager
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.renmedor.android.RenmeDorApplication
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The screen tests' start: MainActivity as the launcher starts it, the app's object graph, a first start's stores. */
abstract class AppScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    protected val app get() = RuntimeEnvironment.getApplication() as RenmeDorApplication
    protected val graph get() = app.generatedComponent() as ParentComponent
    protected val store get() = graph.settingsRepositoryProvider.get() as SettingsRepository
    protected val profiles get() = graph.profileRepositoryProvider.get() as ProfileRepository
    protected fun stored() = runBlocking { store.settingsFlow.first() }
    protected var started: ActivityController<MainActivity>? = null

    /** The stores live for the process: each test starts from a first start's settings and profiles. */
    @Before
    fun firstStartStores() = runBlocking {
        store.dataStore.updateData { AppSettings() }
        profiles.profilesFlow.first().forEach { profiles.deleteProfile(it.id) }
        profiles.seedDefaultProfile()
    }

    /**
     * An activity left running would go on answering the shared stores' changes in the next test, and saves still
     * under way resume on the main looper: let them end, or the shared store waits for them for ever.
     */
    @After
    fun finishActivity() {
        repeat(100) { Thread.sleep(5); shadowOf(Looper.getMainLooper()).idle() }
        val drained = CoroutineScope(Dispatchers.IO).async { store.dataStore.updateData { it } }
        val end = System.currentTimeMillis() + 10_000
        while (!drained.isCompleted && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        started?.pause()?.stop()?.destroy()
    }

    /** MainActivity as the launcher starts it with [licence] stored, its permissions granted and battery exempt. */
    protected fun launch(licence: LicenseInfo = LicenseInfo()): MainActivity {
        runBlocking { store.saveLicenseInfo(licence) }
        // READ_LOGS too, as a paid licence's key set-up asks (adb) before the app goes on
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_LOGS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        waitFor { shows("Settings") }
        return activity
    }

    /**
     * Waits with the main looper's clock kept in step with the wall clock that sockets and timers run on. Compose's
     * global snapshot changes are announced from the main dispatcher that the first test in this JVM set up; after
     * that test, a write made outside composition (a picked file) can stay unannounced: announce it here.
     */
    protected fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Snapshot.sendApplyNotifications()
        condition()
    }
    protected fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    protected fun tap(text: String) {
        waitFor { shows(text) }
        compose.onNode(hasText(text)).apply { runCatching { performScrollTo() } }.performClick()
    }
}
