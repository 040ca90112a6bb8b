/*
 * The settings route collects the settings and radio view models' flows as Compose state and
 * passes the values, with callbacks, to SettingsScreen. Profile edits run in the settings view
 * model's own scope, while licence refresh, device deactivation and shutdown use the scope given
 * to the constructor. Navigation callbacks push routes by NavItem key, and restart recreates the
 * activity.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.renmedor.android.data.model.ConnectionProfile
import com.renmedor.android.viewmodel.RadioViewModel
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The "settings" route: SettingsScreen on the settings view model's state, its changes stored
 * through the view model, the learning and shutdown actions of the radio view model, and the
 * routes it opens (advanced_audio, license_activation).
 */
class SettingsScreenContent(
    private val settingsViewModel: SettingsViewModel,
    private val radioViewModel: RadioViewModel,
    private val contentPadding: PaddingValues,
    private val focusRequester: FocusRequester,
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    private val activity: ComponentActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new value recomposes the screen.
        val settings by settingsViewModel.settings.collectAsStateWithLifecycle()
        val profiles by settingsViewModel.profiles.collectAsStateWithLifecycle()
        val activeProfile by settingsViewModel.activeProfile.collectAsStateWithLifecycle()
        // The learning flags and discovered BLE devices belong to the radio view model, so
        // learning state survives leaving this route while that view model lives.
        val bleLearning by radioViewModel.isBLELearning.collectAsStateWithLifecycle()
        val bleDevices by radioViewModel.discoveredBLEDevices.collectAsStateWithLifecycle()
        val wheelLearning by radioViewModel.isSteeringWheelLearning.collectAsStateWithLifecycle()
        // Profile edits launch here, so an edit keeps running after this route leaves composition,
        // until the settings view model is cleared.
        val vmScope = settingsViewModel.viewModelScope

        // The shown profile falls back from the active one to the first stored one, then to
        // ConnectionProfile(0, "Profile 1") when the list is empty; with no active profile and
        // profiles [A, B], A is shown.
        SettingsScreen(
            currentProfile = activeProfile ?: profiles.firstOrNull() ?: ConnectionProfile(0, "Profile 1"),
            profiles = profiles,
            settings = settings,
            safeArea = contentPadding,
            onProfileSelect = ConnectionProfileSelectHandler(settingsViewModel),
            onProfileEdit = { profile -> vmScope.launch { settingsViewModel.updateProfile(profile) } },
            onProfileDelete = ConnectionProfileHandler2(settingsViewModel),
            onSettingsUpdate = SaveSettingsAction(settingsViewModel),
            onAdvancedAudioClick = { navController.navigate(NavItem.AdvancedAudio.INSTANCE.key) },
            onResetPTTButton = { radioViewModel.resetLearnedPTTButton() },
            onStartBLELearning = { radioViewModel.startBLELearning() },
            onStopBLELearning = { radioViewModel.stopBLELearning() },
            onSelectBLEDevice = { address -> radioViewModel.selectBLEDevice(address) },
            onResetBLEButton = { radioViewModel.resetBLEDevice() },
            onConnectBLE = { radioViewModel.connectBLE() },
            bleLearnMode = bleLearning,
            bleDiscoveredDevices = bleDevices,
            isSteeringWheelLearning = wheelLearning,
            onStartSteeringWheelLearning = { radioViewModel.startSteeringWheelLearning() },
            onResetSteeringWheel = { radioViewModel.resetSteeringWheelPTT() },
            onRestartApp = { activity.recreate() },
            onShutdownApp = OpenRadioAction(coroutineScope, radioViewModel, activity),
            onLicenseActivate = { navController.navigate(NavItem.LicenseActivation.INSTANCE.key) },
            onLicenseRefresh = ViewModelLaunchAction(coroutineScope, settingsViewModel),
            onDeviceDeactivate = deviceIdHandler2(coroutineScope, settingsViewModel),
            onExportProfiles = { password -> settingsViewModel.exportSettings(password) },
            onImportProfiles = { backup, password -> settingsViewModel.importProfiles(backup, password) },
            focusRequester = focusRequester
        )
    }
}
