package app.core

import android.Manifest
import android.content.Context
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.renmedor.android.RenmeDorApplication
import com.renmedor.android.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Settings route as the app opens it: holding the bottom bar's Settings item, then the active profile's
 * callsign edited on screen reaches the profile store.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun holdingSettingsOpensItAndAnEditedCallsignIsStored() {
        val app = RuntimeEnvironment.getApplication() as RenmeDorApplication
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val shown = { text: String -> compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(20_000) { shown("Settings") }

        // A tap is not enough: the Settings item opens after a 500 ms hold.
        compose.onNode(hasText("Settings")).performTouchInput { longClick(durationMillis = 700) }
        compose.waitUntil(10_000) { shown("ACTIVE PROFILE") }

        // The field stays read-only until it is tapped.
        compose.onNode(hasText("N0CALL") and hasImeAction(ImeAction.Next)).performScrollTo().performClick()
        val editing = hasText("N0CALL") and hasSetTextAction()
        compose.waitUntil(5_000) { compose.onAllNodes(editing).fetchSemanticsNodes().isNotEmpty() }
        val callsign = compose.onNode(editing).fetchSemanticsNode().let { node -> compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }) }
        callsign.performTextReplacement("N0TEST")
        callsign.performImeAction()
        val profiles = (app.generatedComponent() as ParentComponent).profileRepositoryProvider.get() as ProfileRepository
        // compose.waitUntil doesn't run the main looper, where the view model's save resumes.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            runBlocking { profiles.selectedProfileFlow.first()?.callsign } == "N0TEST"
        }
        assertEquals("N0TEST", runBlocking { profiles.selectedProfileFlow.first()?.callsign })
    }
}
