package app.core

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.data.model.DeviceInfo

/**
 * SettingsScreen - scrollable settings with license, profile backup, active profile, audio,
 * application options, power management, system info, about and app control sections.
 */
@Composable
fun SettingsScreen(
    // Connection Profiles
    currentProfile: ConnectionProfile = ConnectionProfile(0, "RoLink"),
    profiles: List<ConnectionProfile> = listOf(
        ConnectionProfile(0, "RoLink"),
        ConnectionProfile(1, "Profile 2"),
        ConnectionProfile(2, "Profile 3"),
        ConnectionProfile(3, "Profile 4"),
        ConnectionProfile(4, "Profile 5")
    ),
    settings: AppSettings = AppSettings(),

    // Safe area insets
    safeArea: PaddingValues = PaddingValues(),

    // Profile Management
    onProfileSelect: (ConnectionProfile) -> Unit = {},
    onProfileEdit: (ConnectionProfile) -> Unit = {},
    onProfileDelete: (ConnectionProfile) -> Unit = {},
    onSettingsUpdate: (AppSettings) -> Unit = {},

    onAdvancedAudioClick: () -> Unit = {},
    onResetPTTButton: () -> Unit = {},
    onStartBLELearning: () -> Unit = {},

    onStopBLELearning: () -> Unit = {},
    onSelectBLEDevice: (String) -> Unit = {},
    onResetBLEButton: () -> Unit = {},
    onConnectBLE: () -> Unit = {},
    bleLearnMode: Boolean = false,

    // BLE devices found while learning; steering-wheel PTT learning
    bleDiscoveredDevices: List<BlePTTMonitor.DeviceInfo2> = emptyList(),
    isSteeringWheelLearning: Boolean = false,
    onStartSteeringWheelLearning: () -> Unit = {},
    onResetSteeringWheel: () -> Unit = {},
    onRestartApp: () -> Unit = {},

    onShutdownApp: () -> Unit = {},

    // License
    onLicenseActivate: () -> Unit = {},
    onLicenseRefresh: () -> Unit = {},
    onDeviceDeactivate: (String) -> Unit = {},

    // Profile backup: the encrypted backup for a password; importing a backup's text with its
    // password gives the count imported and a message
    onExportProfiles: suspend (String) -> Result<String> = { Result.failure(UnsupportedOperationException()) },
    onImportProfiles: suspend (String, String) -> kotlin.Pair<Int, String?> = { _, _ -> 0 to null },

    // Optional externally-managed focus requester
    focusRequester: FocusRequester? = null
) {
    // UI Scaling (from settings)
    val dims = rememberUIDimensions(settings.uiScalingFactor)

    // The context is read during composition, because LocalContext can only be read there. The
    // Toast lambda captures it and uses it later, from callbacks.
    val context = LocalContext.current

    // State for slot update dialog
    var showSlotUpdateDialog by remember { mutableStateOf(false) }
    // This state is kept here, and AdvancedOptionsSection gets both the value and a setter.
    // Because it uses remember and not rememberSaveable, it resets to false on configuration
    // change.
    var showDeleteConfirmDialog by remember { mutableStateOf(false) }

    // Scroll state for vertical scrolling (handles large UI scaling)
    val scrollState = rememberScrollState()

    // Modifier order matters here. The safe-area padding sits before verticalScroll, so it stays
    // fixed outside the scrolling viewport. The inner paddingNormal sits after it and scrolls with
    // the content. The background comes first, so it also fills the inset area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = safeArea.calculateTopPadding(), bottom = safeArea.calculateBottomPadding())
            .verticalScroll(scrollState)
            .padding(vertical = dims.paddingNormal),
        verticalArrangement = Arrangement.Top
    ) {
        // LICENSE Section
        Box(
            modifier = Modifier
                .then(focusRequester?.let { Modifier.focusRequester(it) } ?: Modifier)
                .focusGroup()
        ) {
            // An optional external FocusRequester can move focus into this group. When it is null,
            // a plain Modifier is used and no focus request targets the section.
            // Paid tiers: "Manage Devices" opens the device dialog, "Refresh License" refreshes;
            // FREE: "Unlock" opens the licence screen.
            LicenseStatusCard(
                settings.licenseInfo,
                { showSlotUpdateDialog = true },
                onLicenseRefresh,
                onLicenseActivate
            )
        }

        // PROFILE BACKUP Section
        SettingsSectionHeader(title = "PROFILE BACKUP")
        // Both callbacks are suspend functions, so the section must call them from a coroutine.
        ProfileBackupSection(
            onExportProfiles,
            onImportProfiles
        )

        // Spacer between sections
        Spacer(modifier = Modifier.height(dims.paddingNormal))

        // ACTIVE PROFILE Section
        SettingsSectionHeader(title = "ACTIVE PROFILE")
        ProfileConfigSection(
            currentProfile,
            profiles,
            settings,
            onProfileSelect,
            onProfileEdit,
            onSettingsUpdate,
            onProfileDelete
        )

        // Spacer between sections
        Spacer(modifier = Modifier.height(dims.paddingXL))

        // AUDIO Section
        SettingsSectionHeader(title = "AUDIO OPTIONS")
        AudioOptionsSection(onAdvancedAudioClick)

        // Spacer between sections
        Spacer(modifier = Modifier.height(dims.paddingXL))

        // APPLICATION OPTIONS
        SettingsSectionHeader(title = "APPLICATION OPTIONS")
        // Toast messages from this section always use LENGTH_SHORT.
        ApplicationOptionsSection(
            settings,
            onSettingsUpdate,
            onResetPTTButton,
            onStartBLELearning,
            onConnectBLE,
            onResetBLEButton,
            onStopBLELearning,
            onSelectBLEDevice,
            bleLearnMode,
            bleDiscoveredDevices,
            showDeleteConfirmDialog,
            { showDeleteConfirmDialog = it },
            onRestartApp,
            isSteeringWheelLearning,
            onStartSteeringWheelLearning,
            onResetSteeringWheel
        )

        // Spacer between sections
        Spacer(modifier = Modifier.height(dims.paddingXL))

        // POWER MANAGEMENT
        SettingsSectionHeader(title = "POWER MANAGEMENT")
        PowerManagementSectionKt.PowerManagementSection(
            settings,
            SettingsUpdateCallback(onSettingsUpdate),
            currentComposer,
            0
        )

        // Spacer between sections
        Spacer(modifier = Modifier.height(dims.paddingXL))

        // SYSTEM INFO
        SettingsSectionHeader(title = "SYSTEM INFO")
        SystemInfoSection()

        // Spacer between sections
        Spacer(modifier = Modifier.height(dims.paddingXL))

        // ABOUT
        SettingsSectionHeader(title = "ABOUT")
        AboutSection()

        // Spacer between sections
        Spacer(modifier = Modifier.height(dims.paddingXL))

        // APP CONTROL
        SettingsSectionHeader(title = "APP CONTROL")
        AppControlSection(
            onShutdownApp = onShutdownApp
        )
    }

    // Slot update dialog (if visible); keyed so it is recreated when the device count changes
    if (showSlotUpdateDialog) {
        // The key is the device count, so the dialog's remembered state is rebuilt whenever a
        // device is added or removed. A change that keeps the count the same reuses the existing
        // dialog state.
        key(settings.licenseInfo.devices.size) {
            // The dialog only closes through the dismiss lambda. Deactivating a device does not
            // reset showSlotUpdateDialog.
            DeviceManagementDialog(
                settings.licenseInfo,
                settings.licenseInfo.devices,
                settings.licenseInfo.currentDeviceId,
                { showSlotUpdateDialog = false },
                { deviceId -> onDeviceDeactivate(deviceId) }
            )
        }
    }
}

/** Hands the settings a Java section reports to the screen's update callback. */
private class SettingsUpdateCallback(private val onSettingsUpdate: (AppSettings) -> Unit) : kotlin.jvm.internal.Lambda<Any?>(1), ValueCallback {
    override fun invoke(value: Any?): Any? {
        onSettingsUpdate(value as AppSettings)
        return Unit
    }
}
