package app.core

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasImeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import com.renmedor.android.StandIn
import com.renmedor.android.data.model.ConnectButtonMode
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import com.renmedor.android.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import java.io.File
import java.security.Permission
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The Settings route as the app opens it: holding the bottom bar's Settings item, then the active profile's
 * callsign edited on screen reaches the profile store and is shown after the app starts again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest : AppScreenTest() {
    @Test
    fun holdingSettingsOpensItAndAnEditedCallsignIsStored() {
        openSettings()
        // ImeAction.Next tells the editable callsign field apart from any other node showing the
        // same text.
        enter(hasText("N0CALL") and hasImeAction(ImeAction.Next), "N0TEST")
        // The store is written after the IME action, so the test polls the selected profile before
        // asserting it.
        waitFor { runBlocking { profiles.selectedProfileFlow.first()?.callsign } == "N0TEST" }
        assertEquals("N0TEST", runBlocking { profiles.selectedProfileFlow.first()?.callsign })

        // The app started again shows the edited callsign on the Radio screen.
        started?.pause()?.stop()?.destroy()
        // The first activity's lifecycle is ended before a second MainActivity is built with
        // setup; the callsign is then looked for on that second activity's Radio screen.
        started = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { shows("N0TEST") }
    }

    @Test
    fun theBottomBarsRadioItemLeavesSettingsOnATapAndOnAHold() {
        openSettings()
        // A plain click is enough for Radio, unlike the Settings item.
        compose.onNode(hasText("Radio")).performClick()
        // The Radio screen is recognised by its swipe connect button, and Settings as closed by
        // ACTIVE PROFILE no longer showing.
        waitFor { shows("Swipe to Connect") && !shows("ACTIVE PROFILE") }
        compose.onNode(hasText("Settings")).performTouchInput { longClick(durationMillis = 700) }
        waitFor { shows("ACTIVE PROFILE") }
        // A 700 ms hold on Radio must also leave Settings, not only a tap.
        compose.onNode(hasText("Radio")).performTouchInput { longClick(durationMillis = 700) }
        waitFor { shows("Swipe to Connect") && !shows("ACTIVE PROFILE") }
    }

    // The other Settings jobs, each from the app's start: helpers, then one test per job.
    private fun flip(label: String) = compose.onNode(isToggleable() and hasAnySibling(hasText(label))).performScrollTo().performClick()

    /** Taps a settings field (read-only until tapped), replaces its text and presses its IME action. */
    private fun enter(matcher: SemanticsMatcher, text: String) {
        // The node id is taken once because the matcher stops matching after the text is replaced;
        // matching by id keeps the same field in reach for every later step.
        val id = compose.onAllNodes(matcher).fetchSemanticsNodes().first().id
        val field = compose.onNode(SemanticsMatcher("node $id") { it.id == id })
        field.performScrollTo().performClick()
        // Waits until that same node accepts text, that is, until the tap has made the field
        // editable; replacing text before then would act on a read-only field.
        waitFor { compose.onAllNodes(hasSetTextAction() and SemanticsMatcher("node $id") { it.id == id }).fetchSemanticsNodes().isNotEmpty() }
        field.performTextReplacement(text)
        // The IME action comes after the replacement; callers then poll the stores for the new
        // value.
        field.performImeAction()
    }

    /** MainActivity as the launcher starts it with [licence] stored, and Settings opened by holding its item. */
    private fun openSettings(licence: LicenseInfo = LicenseInfo()): Activity {
        val activity = launch(licence)
        // A tap is not enough: the Settings item opens after a 500 ms hold.
        compose.onNode(hasText("Settings")).performTouchInput { longClick(durationMillis = 700) }
        // ACTIVE PROFILE is the mark these tests use for Settings being open.
        waitFor { shows("ACTIVE PROFILE") }
        return activity
    }

    @Test
    fun advancedTierSelectsAProfileStoresMonitoredTalkgroupsAndTimeoutAndDeletesIt() {
        openSettings(LicenseInfo(tier = LicenseTier.ADVANCED))
        tap("Select Profile")
        tap("Profile 2")
        // Profile 2 is the profile with id 1, since ids start at 0 (the import check below expects
        // ids 0 and 1).
        waitFor { stored().selectedProfileId == 1 }

        // The field is matched by its current three entries; replacing them with two drops 112++,
        // and the store then lists the display strings 240 and 2403+.
        enter(hasText("112++, 240, 2403+"), "240, 2403+")
        waitFor { runBlocking { profiles.selectedProfileFlow.first()?.monitoredTalkgroups?.map { it.displayString } } == listOf("240", "2403+") }
        // Done tells the timeout field apart from other nodes showing 30; the 45 entered then
        // appears as tgSelectTimeout.
        enter(hasText("30") and hasImeAction(ImeAction.Done), "45")
        waitFor { stored().tgSelectTimeout == 45 }

        tap("Delete Profile")
        // Deleting removes the selected profile, id 1, from profilesFlow.
        waitFor { runBlocking { profiles.profilesFlow.first().none { it.id == 1 } } }
    }

    @Test
    fun profilesExportedWithAPasswordImportBackFromTheFile() {
        val activity = openSettings()
        // A file Uri in the app's files directory is the document the picker hands back.
        val file = Uri.fromFile(File(app.filesDir, "backup.json"))
        // pick taps the button, takes the for-result request that tap started and answers it with
        // RESULT_OK and the file Uri, as a system picker would.
        val pick = { button: String ->
            tap(button)
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(file))
        }
        pick("Export profiles")
        waitFor { shows("Encrypt Backup") }
        compose.onNode(hasText("Master Password")).performTextInput("correct horse")
        compose.onNode(hasText("Confirm Password")).performTextInput("correct horse")
        tap("Export")
        waitFor { shows("Exported to Downloads/backup.json") }

        // A profile lost after the export comes back from the file; a wrong password is reported and imports nothing.
        runBlocking { profiles.deleteProfile(1) }
        // importWith opens the picker the same way, then enters the password in the import dialog
        // and confirms.
        val importWith = { password: String ->
            pick("Import profiles")
            waitFor { shows("Import Backup") }
            compose.onNode(hasText("Master Password")).performTextInput(password)
            tap("Import")
        }
        importWith("wrong horse")
        waitFor { shows("Wrong password or corrupted file") }
        importWith("correct horse")
        waitFor { shows("Successfully imported 2 profile(s) with passwords!") }
        // Ids 0 and 1 in order show the deleted profile is back beside the one that was kept.
        assertEquals(listOf(0, 1), runBlocking { profiles.profilesFlow.first().map { it.id } })
    }

    /** Settings text at a system font scale a step past 1.3 is larger than at 1.3, not smaller. */
    @Test
    fun aLargerSystemFontScaleGivesLargerText() {
        // The font scale is set before launch so the activity starts under it; the size is then
        // read from the layout of the Device Settings label.
        fun deviceSettingsSize(fontScale: Float): Float {
            RuntimeEnvironment.setFontScale(fontScale)
            openSettings()
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult adds the node's layout to the list; single() requires exactly
            // one.
            compose.onNode(hasText("Device Settings")).performScrollTo().performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
            return layouts.single().layoutInput.style.fontSize.value
        }
        val atStep = deviceSettingsSize(1.3f)
        // The first activity is taken down before launching again at 1.31.
        started?.pause()?.stop()?.destroy()
        assertTrue(deviceSettingsSize(1.31f) > atStep)
    }

    @Test
    fun audioOptionsOpenTheSoundSettingsAndTheAdvancedScreenStoresTheTxQuality() {
        val activity = openSettings()
        tap("Device Settings")
        // The shadow records the system sound settings intent instead of opening it.
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        tap("Advanced Audio")
        waitFor { shows("TRANSMIT QUALITY") }
        // The button's label spans two lines, so the matched text includes the newline.
        tap("Low\nLatency")
        waitFor { stored().txQuality == TxQuality.LOW_LATENCY }
        // The internal microphone's slider, the first 0-20 dB one under MICROPHONE GAIN, stores its gain for the transmit path.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Internal Mic"))
        compose.onAllNodes(SemanticsMatcher("0-20 dB slider") { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == 0f..20f })
            .onFirst().performSemanticsAction(SemanticsActions.SetProgress) { it(6f) }
        // A progress of 6 must be stored as the gain and shown as +6 dB.
        waitFor { stored().micGainInternalMic == 6f && shows("+6 dB") }
    }

    @Test
    fun applicationOptionsAreStoredAndShutdownFinishesTheAppAndExits() {
        val activity = openSettings()
        tap("Toggle")
        // Toggle and Simple are option buttons; each choice is polled in the store.
        waitFor { stored().pttMode == PttMode.TOGGLE }
        tap("Simple")
        waitFor { stored().connectButtonMode == ConnectButtonMode.SIMPLE }
        // The theme reaches the window: light system bars (dark icons) instead of the dark theme's.
        val lightBars = { WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars }
        // Waits for the starting state, dark bars, so the switch to light is seen as a change.
        waitFor { !lightBars() }
        tap("Light")
        waitFor { stored().themePreference == ThemeMode.LIGHT && lightBars() }
        flip("Wake on RX (Background)")
        waitFor { stored().powerManagement.wakeScreenOnRX }

        // The window stays on while "Keep Screen On" is set; off, the screen-off timer (600 s) releases it.
        val keepOn = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0 }
        // Keep Screen On starts set, so the flag is on before it is flipped.
        waitFor { keepOn() }
        flip("Keep Screen On")
        waitFor { !stored().powerManagement.keepScreenOnInForeground }
        // Each poll moves the main looper's clock 60 s, so the 600 s timer comes due after about
        // ten polls.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); !keepOn() }

        // Shutdown disconnects, finishes the task and exits the process: the exit is caught here.
        val exits = mutableListOf<Int>()
        // checkPermission is overridden empty so only exits are refused; each exit status is
        // recorded, then thrown as CancellationException.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exits += status; throw CancellationException("exit $status") }
        })
        try {
            tap("Shutdown App")
            // The refused exit(0) falls into the app's catch, whose exit(1), refused too, ends the coroutine.
            waitFor { exits.isNotEmpty() }
        } finally {
            // Removed in finally so the manager never outlives this test.
            System.setSecurityManager(null)
        }
        assertTrue(activity.isFinishing)
        // The first status recorded is the shutdown's own 0, before the 1 from the app's catch.
        assertEquals(0, exits.first())
    }

    /** The licence stand-in (stubs/license-server) refuses every address; the app's check stays in force. */
    private fun <T> withLicenceServer(block: () -> T): T = StandIn("stubs/license-server/LicenseServer.java").use { server ->
        System.setProperty("renmedor.license.url", "http://127.0.0.1:${server.port}")
        try { block() } finally { System.clearProperty("renmedor.license.url") }
    }
    /**
     * Licence outcomes are checked in the log under the Navigation tag, matched by the exact
     * message.
     */
    private fun logged(message: String) = ShadowLog.getLogsForTag("Navigation").any { it.msg == message }

    @Test
    fun licenceActivationByEmailIsRefusedByTheStandInAndTheTierStaysFree() = withLicenceServer {
        openSettings()
        tap("Unlock Relaywave Pro")
        tap("Email address")
        enterEmail()
        tap("Activate")
        waitFor { logged("License activation failed: No license found for supporter@example.com") }
        // Refused, the stored tier stays the FREE of the default licence the test launched with.
        assertEquals(LicenseTier.FREE, stored().licenseInfo.tier)
    }

    private fun enterEmail() {
        // The label together with a set-text action picks the input, not the Email address option
        // tapped before.
        val field = compose.onNode(hasText("Email address") and hasSetTextAction())
        // Waits for that input to appear, since it opens after the tap.
        waitFor { compose.onAllNodes(hasText("Email address") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        field.performTextInput("supporter@example.com")
    }

    @Test
    fun aStoredLicenceIsRefreshedAndItsDevicesListedAgainstTheServer() = withLicenceServer {
        // Starts with a PRO licence holding an email and one device, so Refresh has an address to
        // send and Manage Devices has a list to show.
        openSettings(LicenseInfo(tier = LicenseTier.PRO, email = "supporter@example.com",
            devices = listOf(DeviceInfo("d1", "Pixel 7", 1_700_000_000_000L))))
        tap("Refresh License")
        waitFor { logged("License refresh failed: No license found for supporter@example.com") }
        tap("Manage Devices")
        waitFor { shows("Pixel 7") }
        // After the refused refresh the stored device is still listed and the PRO tier is kept.
        assertEquals(LicenseTier.PRO, stored().licenseInfo.tier)
    }

    @Test
    fun thePayPalButtonOpensTheDonationPageInTheBrowser() {
        val activity = openSettings()
        tap("Unlock Relaywave Pro")
        tap("PayPal")
        // The intent may be started from the activity or from the application context, so both
        // shadows are checked.
        val intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the donation URL's prefix is checked.
        assertTrue(intent.dataString!!.startsWith("https://www.paypal.com/donate/"))
    }

    @Test
    fun hardwarePttKeyIsLearnedAndResetAndTheSteeringWheelButtonLearns() {
        // Launched with the PRO tier.
        val activity = openSettings(LicenseInfo(tier = LicenseTier.PRO))
        flip("POC / Hardware PTT Key")
        waitFor { stored().pocButtonEnabled && shows("PTT Key: press the key to learn it") }
        // The screen's save writes every setting in turn (one main-looper turn each): let it finish first.
        repeat(50) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // Down and up of F1 go straight to the activity, as a hardware key would; the stored code
        // and its keyCodeToString label then show it learned.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_F1))
        waitFor { stored().learnedPTTKeyCode == KeyEvent.KEYCODE_F1 && shows("PTT Key: ${KeyEvent.keyCodeToString(KeyEvent.KEYCODE_F1)}") }
        // Reset is found as the sibling of the PTT Key row, since the BLE row has its own Reset.
        compose.onNode(hasText("Reset") and hasAnySibling(hasText("PTT Key: ${KeyEvent.keyCodeToString(KeyEvent.KEYCODE_F1)}"))).performScrollTo().performClick()
        waitFor { stored().learnedPTTKeyCode == null }

        flip("Steering Wheel PTT (Android Auto)")
        // Enabled, the wheel row starts with no button learned.
        waitFor { stored().steeringWheelPTTEnabled && shows("Wheel Button: none") }
        compose.onAllNodes(hasText("Learn")).onLast().performScrollTo().performClick() // the wheel's, below the BLE row's
        waitFor { shows("Learning...") }
    }

    @Test
    fun aBleButtonFoundWhileLearningIsSelectedShownAndReset() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        // The adapter is switched on, BLE declared a system feature and the scan and connect
        // permissions granted, so Learn can start a scan.
        shadowOf(adapter).setEnabled(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        openSettings()
        tap("Learn")
        waitFor { shows("Scanning for BLE devices...") }
        val button = adapter.getRemoteDevice("AA:BB:CC:00:00:01").also { shadowOf(it).setName("PTT-Z") }
        // The screen's scan is the single active one; its callback gets one result for the named
        // device, at RSSI -50.
        shadowOf(adapter.bluetoothLeScanner).activeScans.single().scanCallback()!!
            .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(button, null, -50, 0L))
        tap("PTT-Z")
        // Tapping the listed name enables BLE PTT, stores the device address and shows its name.
        waitFor { stored().blePTTEnabled && stored().learnedBLEDeviceAddress == button.address && shows("BLE PTT: PTT-Z") }
        compose.onNode(hasText("Reset") and hasAnySibling(hasText("BLE PTT: PTT-Z"))).performScrollTo().performClick()
        // Reset clears all three: the flag, the address and the shown name.
        waitFor { !stored().blePTTEnabled && stored().learnedBLEDeviceAddress == null && shows("BLE PTT: none") }
    }
}
