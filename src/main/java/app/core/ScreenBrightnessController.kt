package app.core

import android.content.Context
import com.renmedor.android.ui.MainActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Runs the screen dim and off timers from the power management settings and restores the brightness on reset.
 */
class ScreenBrightnessController @Inject constructor(
    val settingsRepository: SettingsRepository,
    @ApplicationContext context: Context
) {
    var activity: MainActivity? = null
    /**
     * -1 means no original brightness was recorded; restoring then writes -1, which hands
     * brightness back to the system.
     */
    var originalBrightness: Float = -1f
    /**
     * SupervisorJob keeps one failed timer from cancelling the other or the scope; Main because
     * window attributes change on the UI thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var dimJob: Job? = null
    private var offJob: Job? = null
    /** True after the screen brightness has been overridden (dim or off); cleared when it is restored. */
    var brightnessOverridden = false

    suspend fun applyPowerSettings() {
        val settings = settingsRepository.settingsFlow.first()
        val power = settings.powerManagement
        // Old timers are cancelled first so repeated calls never leave two dim or off timers
        // running.
        cancelJobs()
        dimJob = scope.launch {
            ScreenDimCoroutine(power, this@ScreenBrightnessController).invoke()
        }
        offJob = scope.launch {
            ScreenOffWakeLockRelease(power, this@ScreenBrightnessController).invoke()
        }
    }

    /**
     * Applies the keep-screen-on setting to the activity's window now and again whenever the power
     * settings change; runs until its scope is cancelled.
     */
    suspend fun observeSettings() {
        settingsRepository.settingsFlow.map { it.powerManagement }.distinctUntilChanged().collect {
            activity?.let { KeepScreenOnLauncher(it).invoke() }
        }
    }

    fun cancelJobs() {
        dimJob?.cancel()
        offJob?.cancel()
        dimJob = null
        offJob = null
    }

    fun resetBrightness() {
        cancelJobs()
        if (brightnessOverridden) {
            activity?.window?.let { window ->
                val params = window.attributes
                params.screenBrightness = if (originalBrightness >= 0) originalBrightness else -1f
                window.attributes = params
            }
            brightnessOverridden = false
        }
        // Restart the dim and off timers, unless the screen is to stay on in the foreground.
        scope.launch {
            ForegroundScreenCheck(this@ScreenBrightnessController).run()
        }
    }
}
