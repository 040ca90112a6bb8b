/*
 * Builds the application options section from one AppSettings value. Every control shows a field
 * of it, and every change passes a modified copy to onSettingsUpdate, so the screen changes only
 * after the caller supplies new settings. ApplicationOptionsSection owns the Bluetooth permission
 * launcher and the two dialogs, then hands its state and callbacks to ApplicationOptionsContent,
 * which lays out rows through ChoiceRow and ActionRow. BLE learning runs from Learn through the
 * permission request and the launcher result to onStartBLELearning. While the caller keeps
 * bleLearnMode true, a dialog lists the found devices and reports a pick or a dismissal back.
 * requiredBluetoothPermissions picks the permission list by platform level, and mediaButtonLabel
 * names the learned wheel button.
 */
@file:JvmName("ApplicationOptionsSectionKt")
package app.core

import android.content.Context
import android.os.Build
import android.view.KeyEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Dialog
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectButtonMode
import kotlin.Pair

/**
 * Android 12 (API 31) and later need only the scan and connect permissions. Older releases
 * need the legacy pair plus fine location.
 */
fun requiredBluetoothPermissions(): Array<String> {
    // SDK_INT is read on every call, so the list matches the device the app runs on.
    if (Build.VERSION.SDK_INT >= 31) {
        return arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
    }
    return arrayOf("android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_FINE_LOCATION")
}

/** Asks for the Bluetooth permissions through the section's permission launcher. */
class BleDeviceSource(private val launcher: ActivityResultLauncher<Array<String>>) {
    /**
     * launch returns nothing; the grant result arrives in the callback the launcher was created
     * with.
     */
    fun requestPermissions(permissions: Array<String>) = launcher.launch(permissions)
}

/**
 * The APPLICATION OPTIONS card: PTT mode, connect-button style, theme, on-screen PTT, the POC
 * (hardware) PTT key with its learned key, TOT, UI scale, background mode, audio workarounds,
 * the BLE PTT button and the steering-wheel PTT. While BLE learning runs, a dialog lists the
 * buttons found; picking one selects it, closing it stops learning.
 */
@Composable
fun ApplicationOptionsSection(
    appSettings: AppSettings,
    onSettingsUpdate: (AppSettings) -> Unit,
    onResetPTTButton: () -> Unit,
    onStartBLELearning: () -> Unit,
    onConnectBLE: () -> Unit,
    onResetBLEButton: () -> Unit,
    onStopBLELearning: () -> Unit,
    onSelectBLEDevice: (String) -> Unit,
    bleLearnMode: Boolean,
    bleDiscoveredDevices: List<BlePTTMonitor.DeviceInfo2> = emptyList(),
    showRestartDialog: Boolean = false,
    onShowRestartDialogChange: (Boolean) -> Unit = {},
    onRestartApp: () -> Unit = {},
    isSteeringWheelLearning: Boolean = false,
    onStartSteeringWheelLearning: () -> Unit = {},
    onResetSteeringWheel: () -> Unit = {},
) {
    val dimensions = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    val context = LocalContext.current
    // The permission result starts learning only when every permission was granted.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        PermissionsGrantedCheck(NoArgAction { onStartBLELearning() }).invoke(result)
    }
    // Keyed on the launcher, so the same BleDeviceSource is kept across recompositions and
    // replaced only if a new launcher instance appears.
    val bleSource = remember(permissionLauncher) { BleDeviceSource(permissionLauncher) }
    SettingsCard {
        // ApplicationOptionsContent is a ColumnScope extension, so it has to be called inside
        // SettingsCard's column.
        ApplicationOptionsContent(dimensions, appSettings, textSizes, onSettingsUpdate, onShowRestartDialogChange,
            onResetPTTButton, bleLearnMode, onConnectBLE, onResetBLEButton, context, onStartBLELearning, bleSource,
            isSteeringWheelLearning, onStartSteeringWheelLearning, onResetSteeringWheel)
    }
    // The discovery dialog exists only while learn mode is on. Dismissing it stops learning.
    if (bleLearnMode) {
        // Dismissal is only reported through onStopBLELearning; the dialog goes away when the
        // caller passes bleLearnMode as false.
        Dialog(onDismissRequest = onStopBLELearning) {
            // The item callback casts the device to DeviceInfo2, so an item of another type throws
            // ClassCastException; only the address goes up. The card call returns a function that
            // is invoked at once inside the dialog.
            ApplicationOptionsCard(dimensions, textSizes, bleDiscoveredDevices, onStopBLELearning) { device ->
                onSelectBLEDevice((device as BlePTTMonitor.DeviceInfo2).address)
            }.invoke()
        }
    }
    // Restart closes the dialog before calling onRestartApp. Cancel and outside dismissal only
    // close it, and the scale already saved by the slider stays.
    if (showRestartDialog) {
        AlertDialog(
            onDismissRequest = { onShowRestartDialogChange(false) },
            title = { Text("Restart required") },
            text = { Text("The new UI scale is used everywhere after the app restarts.") },
            confirmButton = { TextButton(onClick = { onShowRestartDialogChange(false); onRestartApp() }) { Text("Restart") } },
            dismissButton = { TextButton(onClick = { onShowRestartDialogChange(false) }) { Text("Cancel", fontSize = textSizes.fontSize) } }
        )
    }
}

/**
 * Every lambda here copies the appSettings given to this composition, so two changes made before
 * the next recomposition each start from the same snapshot.
 */
@Composable
private fun ColumnScope.ApplicationOptionsContent(
    dimensions: UiDimensions,
    appSettings: AppSettings,
    textSizes: TextStyles,
    onSettingsUpdate: (AppSettings) -> Unit,
    onShowRestartDialogChange: (Boolean) -> Unit,
    onResetPTTButton: () -> Unit,
    bleLearnMode: Boolean,
    onConnectBLE: () -> Unit,
    onResetBLEButton: () -> Unit,
    context: Context,
    onStartBLELearning: () -> Unit,
    bleSource: BleDeviceSource,
    isSteeringWheelLearning: Boolean,
    onStartSteeringWheelLearning: () -> Unit,
    onResetSteeringWheel: () -> Unit,
) {
    // Each choice is built as (label to selected) to action, since to groups from the left: "Push"
    // to true to f is Pair(Pair("Push", true), f), the shape ChoiceRow takes.
    ChoiceRow("PTT Mode", dimensions, textSizes,
        "Push" to (appSettings.pttMode == PttMode.PUSH) to PushModeSettingAction(onSettingsUpdate, appSettings),
        "Toggle" to (appSettings.pttMode == PttMode.TOGGLE) to ToggleSettingAction(onSettingsUpdate, appSettings))
    SettingsDivider()
    ChoiceRow("Connect Button", dimensions, textSizes,
        "Swipe" to (appSettings.connectButtonMode == ConnectButtonMode.SWIPE) to SwipeModeReset(onSettingsUpdate, appSettings),
        "Simple" to (appSettings.connectButtonMode == ConnectButtonMode.SIMPLE) to SimpleModeSettingsAction(onSettingsUpdate, appSettings))
    SettingsDivider()
    // Dark writes its copy inline; Light and System go through their own action classes.
    ChoiceRow("Theme", dimensions, textSizes,
        "Dark" to (appSettings.themePreference == ThemeMode.DARK) to { onSettingsUpdate(appSettings.copy(themePreference = ThemeMode.DARK)) },
        "Light" to (appSettings.themePreference == ThemeMode.LIGHT) to SetLightThemeAction(onSettingsUpdate, appSettings),
        "System" to (appSettings.themePreference == ThemeMode.SYSTEM) to SystemThemeSettingsAction(onSettingsUpdate, appSettings))
    SettingsDivider()
    // The switch shows the stored value, so it moves only after onSettingsUpdate leads to new
    // settings.
    SettingsToggleItem(label = "On-screen PTT Button", checked = appSettings.showOnScreenPTT,
        onCheckedChange = { onSettingsUpdate(appSettings.copy(showOnScreenPTT = it)) })
    SettingsDivider()
    // A paid licence is needed to turn the POC key on (PocButtonToggleLambda asks ProFeatureGate).
    SettingsToggleItem(label = "POC / Hardware PTT Key", checked = appSettings.pocButtonEnabled,
        onCheckedChange = PocButtonToggleLambda(appSettings, onSettingsUpdate) { })
    // The learned-key row exists only while the POC key is on.
    if (appSettings.pocButtonEnabled) {
        // The key is learned by pressing it: the first PTT-capable key becomes the learned key.
        val learned = appSettings.learnedPTTKeyCode
        // keyCodeToString gives the platform name: code 24 shows as "PTT Key: KEYCODE_VOLUME_UP".
        // A null code shows the prompt instead.
        ActionRow(if (learned != null) "PTT Key: ${KeyEvent.keyCodeToString(learned)}" else "PTT Key: press the key to learn it",
            dimensions, textSizes, "Reset" to onResetPTTButton)
    }
    SettingsDivider()
    SettingsToggleItem(label = "Transmit Time-Out (TOT)", checked = appSettings.totEnabled,
        onCheckedChange = { onSettingsUpdate(appSettings.copy(totEnabled = it)) })
    if (appSettings.totEnabled) {
        // Typing is not reported here; the duration reaches the settings only through onDone, and
        // the field shows the stored totDuration.
        SettingsTextInput(label = "TOT Duration (s, 60-300)", value = appSettings.totDuration.toString(), onValueChange = {},
            onDone = SettingsTimeoutInput(onSettingsUpdate, appSettings),
            keyboardType = androidx.compose.ui.text.input.KeyboardType.Number)
    }
    SettingsDivider()
    // The percentage is truncated by toInt: 0.75 shows as "75%".
    SettingsItem(label = "UI Scale", subtitle = "${(appSettings.uiScalingFactor * 100).toInt()}%")
    val onScale = ScaleSettingsCallback(onSettingsUpdate, appSettings)
    // Four steps split 0.5 to 1.0 into five intervals, giving six stops 0.1 apart.
    FocusableSlider(value = appSettings.uiScalingFactor, valueRange = 0.5f..1.0f, steps = 4,
        onValueChange = { if (it != appSettings.uiScalingFactor) { onScale(it); onShowRestartDialogChange(true) } },
        modifier = Modifier.padding(horizontal = dimensions.paddingMedium))
    SettingsDivider()
    SettingsToggleItem(label = "Background Mode", checked = appSettings.backgroundModeEnabled,
        onCheckedChange = SettingToggleHandler(onSettingsUpdate, appSettings))
    SettingsDivider()
    // The three audio workaround switches each write one field, with no other effect here.
    SettingsToggleItem(label = "Speakerphone", checked = appSettings.speakerphoneMode,
        onCheckedChange = { onSettingsUpdate(appSettings.copy(speakerphoneMode = it)) })
    SettingsToggleItem(label = "POC Mic Fix", checked = appSettings.pocMicFix,
        onCheckedChange = { onSettingsUpdate(appSettings.copy(pocMicFix = it)) })
    SettingsToggleItem(label = "Alternate Audio Mode", checked = appSettings.alternateAudioMode,
        onCheckedChange = { onSettingsUpdate(appSettings.copy(alternateAudioMode = it)) })
    SettingsDivider()
    // BLE PTT button: Learn asks for the Bluetooth permissions first, then scans for 30 s.
    val bleName = appSettings.learnedBLEDeviceName ?: appSettings.learnedBLEDeviceAddress
    val learnBle = PermissionRequestLambda(context, NoArgAction { onStartBLELearning() }, bleSource)
    // The name falls back to the address, so a device learned without a name shows its address.
    // Connect and Reset are spread into the vararg only when either one is set. While learning,
    // the label reads "Learning..." but the button keeps the same learn action.
    ActionRow(if (bleName != null) "BLE PTT: $bleName" else "BLE PTT: none", dimensions, textSizes,
        (if (bleLearnMode) "Learning..." else "Learn") to { learnBle.invoke() },
        *(if (bleName != null) arrayOf("Connect" to onConnectBLE, "Reset" to onResetBLEButton) else emptyArray()))
    SettingsDivider()
    // Turning this off leaves learnedSteeringWheelAction in the settings; it only hides the row
    // below.
    SettingsToggleItem(label = "Steering Wheel PTT (Android Auto)", checked = appSettings.steeringWheelPTTEnabled,
        onCheckedChange = { onSettingsUpdate(appSettings.copy(steeringWheelPTTEnabled = it)) })
    if (appSettings.steeringWheelPTTEnabled) {
        val action = appSettings.learnedSteeringWheelAction
        // For example, a learned "NEXT" shows as "Wheel Button: Next Track".
        ActionRow(if (action != null) "Wheel Button: ${mediaButtonLabel(action)}" else "Wheel Button: none", dimensions, textSizes,
            (if (isSteeringWheelLearning) "Learning..." else "Learn") to onStartSteeringWheelLearning,
            "Reset" to onResetSteeringWheel)
    }
}

/** A label with one chip per choice; the selected chip is the current value. */
@Composable
private fun ChoiceRow(label: String, dimensions: UiDimensions, textSizes: TextStyles, vararg choices: Pair<Pair<String, Boolean>, () -> Unit>) {
    Column(Modifier.fillMaxWidth().padding(horizontal = dimensions.paddingMedium, vertical = dimensions.paddingSmall)) {
        Text(label, fontSize = textSizes.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
        Row(horizontalArrangement = Arrangement.spacedBy(dimensions.paddingSmall)) {
            // Each pair destructures into the inner (label, selected) pair and the click action;
            // chips appear in argument order.
            for ((choice, onClick) in choices) {
                // Selection comes only from each chip's own flag, so ChoiceRow does not hold the
                // row to one selected chip; a selected chip uses the selectedSize font.
                FilterChip(selected = choice.second, onClick = onClick,
                    label = { Text(choice.first, fontSize = if (choice.second) textSizes.selectedSize else textSizes.unselectedSize) })
            }
        }
    }
}

/** A line of text with its buttons (Learn, Reset, ...). */
@Composable
private fun ActionRow(text: String, dimensions: UiDimensions, textSizes: TextStyles, vararg actions: Pair<String, () -> Unit>) {
    Column(Modifier.fillMaxWidth().padding(horizontal = dimensions.paddingMedium, vertical = dimensions.paddingSmall)) {
        Text(text, fontSize = textSizes.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
        Row(horizontalArrangement = Arrangement.spacedBy(dimensions.paddingSmall)) {
            // Buttons appear in argument order; an empty actions list leaves only the text.
            for ((name, onClick) in actions) {
                renmeDorTextButton(onClick = onClick) { Text(name, fontSize = textSizes.labelFontSize) }
            }
        }
    }
}

/**
 * Maps key names to display labels. PLAY and PAUSE share "Play/Pause", and the switch matches
 * exact strings only. "MEDIA_BUTTON:A" becomes "Media Button (A)", with the text after the
 * first colon. Null gives "Unknown", and any other string is returned unchanged.
 */
fun mediaButtonLabel(label: String?): String {
    // Matching is case-sensitive, so "next" misses every branch and is returned unchanged.
    when (label) {
        "REWIND" -> return "Rewind"
        "PREVIOUS" -> return "Previous Track"
        "NEXT" -> return "Next Track"
        "PLAY" -> return "Play/Pause"
        "PAUSE" -> return "Play/Pause"
        "FAST_FORWARD" -> return "Fast Forward"
    }
    if (label != null && label.startsWith("MEDIA_BUTTON:")) {
        // substringAfter splits at the first colon only: "MEDIA_BUTTON:A:B" gives "Media Button
        // (A:B)".
        return "Media Button (" + label.substringAfter(":") + ")"
    }
    return label ?: "Unknown"
}
