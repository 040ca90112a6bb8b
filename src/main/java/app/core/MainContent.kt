/*
 * Chooses one screen per composition: the when branches are tried top to bottom, so a later gate
 * appears only once every earlier one passes, and the navigation comes last. The gate flags arrive
 * from MainActivity as parameters, and the battery and READ_LOGS callbacks write back to that
 * activity or call into it.
 */
package app.core

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.hardware.HardwarePTTMonitor
import com.renmedor.android.ui.MainActivity
import com.renmedor.android.viewmodel.RadioViewModel

/**
 * MainActivity's content: the start-up gates in order (runtime permissions, the battery-optimisation
 * exemption, the READ_LOGS setup for the hardware PTT key, the splash), then the themed navigation.
 */
@Composable
fun MainContent(
    viewModel: RadioViewModel,
    permissionsGranted: Boolean?,
    hardwarePttActive: Boolean,
    batteryOptimizationPrompt: Boolean,
    hasRequiredPermissions: () -> List<String>,
    hardwarePTTMonitor: HardwarePTTMonitor,
    settingsRepository: SettingsRepository,
    permissionLauncherApply: (Array<String>) -> Unit,
    settingsLauncherApply: (Intent) -> Unit,
) {
    // The cast throws ClassCastException outside MainActivity; the dismiss, retest and skip
    // callbacks need its fields and methods.
    val activity = LocalContext.current as MainActivity
    // Until the flow first emits, the theme and the splash read a default AppSettings.
    val settings by settingsRepository.settingsFlow.collectAsState(initial = AppSettings())
    // Saveable, so the splash does not replay after a configuration change.
    var splashDone by rememberSaveable { mutableStateOf(false) }

    RenmeDorTheme(mode = settings.themePreference) {
        Surface(modifier = Modifier.fillMaxSize(), color = AppColors.background) {
            when {
                // Only true passes: null, not yet known, shows the request screen just as false
                // does. The permission list is recomputed on each click.
                permissionsGranted != true -> PermissionComposables.PermissionRequestScreen(
                    onRequestPermissions = { permissionLauncherApply(hasRequiredPermissions().toTypedArray()) }
                )
                // A null intent from the view model launches nothing and leaves the dialog up.
                batteryOptimizationPrompt -> BatteryOptimizationComponents.BatteryOptimizationDialog(
                    // The settings screen's result clears the prompt and goes on to the READ_LOGS check.
                    onEnableClick = { viewModel.requestBatteryOptimizationExemption()?.let(settingsLauncherApply) },
                    onDismiss = {
                        activity.batteryOptimizationPrompt.value = false
                        activity.checkReadLogsPermission()
                    }
                )
                // Keyed on the activity, so recomposition reuses one close action instead of
                // building a new one each time.
                hardwarePttActive -> ReadLogsPermissionScreen(
                    context = hardwarePTTMonitor.context,
                    onTestAgain = { activity.checkReadLogsPermission() },
                    onSkip = remember(activity) { MainActivityCloseAction(activity) }
                )
                // Reached only after every gate above has passed; setting the flag swaps the
                // splash for the navigation.
                !splashDone -> SplashScreen(settings = settings, onSplashComplete = { splashDone = true })
                else -> RenmeDorNavigation()
            }
        }
    }
}
