/*
 * Hosts the Compose radio screen and connects it to hardware push-to-talk, permission checks and
 * screen handling. On create it registers the lifecycle observer, starts the brightness manager,
 * computes permission state and passes Compose state holders to MainContent. The setup flow is a
 * chain: permissions granted lead to checkBatteryOptimization, which either raises the battery
 * prompt or goes on to checkReadLogsPermission. Returning from the settings screen clears that
 * prompt and resumes the chain at the same step. Intents with the PTT_WAKE action let the window
 * show over the lock screen and turn the screen on, and onStop undoes this.
 */
package com.renmedor.android.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.renmedor.android.hardware.HardwarePTTMonitor
import com.renmedor.android.lifecycle.AppLifecycleObserver
import com.renmedor.android.viewmodel.RadioViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.core.BatteryOptimizationHelper
import app.core.HiltComponentActivity
import app.core.LockScreenHelper
import app.core.MainContent
import app.core.ProFeatureGate
import app.core.ScreenBrightnessController
import app.core.SettingsLoader
import app.core.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : HiltComponentActivity() {

    /**
     * Manager for hardware PTT button detection.
     */
    @Inject
    lateinit var hardwarePTTMonitor: HardwarePTTMonitor
    
    @Inject
    lateinit var settingsRepository: SettingsRepository
    
    @Inject
    lateinit var adaptiveScreenManager: ScreenBrightnessController
    
    @Inject
    lateinit var batteryOptimizationManager: BatteryOptimizationHelper
    
    /**
     * Lifecycle observer for background/foreground transitions.
     * Injected via Hilt DI.
     */
    @Inject
    lateinit var appLifecycleObserver: AppLifecycleObserver
    
    private val viewModel: RadioViewModel by viewModels()
    
    /**
     * Null only until onCreate computes it, so MainContent can tell an unchecked state from a
     * denied one.
     */
    val permissionsGranted = mutableStateOf<Boolean?>(null)
    private val hardwarePttActive = mutableStateOf<Boolean>(false)
    val batteryOptimizationPrompt = mutableStateOf<Boolean>(false)
    
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    @JvmField val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { results ->
        // An empty result (an interrupted request) counts as not granted
        val granted = results.isNotEmpty() && results.values.all { it }
        permissionsGranted.value = granted
        if (granted) {
            checkBatteryOptimization()
        }
    }
    
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        // The result code is ignored, so the prompt is cleared however the user left the settings
        // screen, and the chain goes on to the READ_LOGS step.
        batteryOptimizationPrompt.value = false
        checkReadLogsPermission()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Delegate to HardwarePTTMonitor which manages recording and auto-stop timer
        val monitor = hardwarePTTMonitor
        // Events the monitor reports as handled never reach super, so Compose and the views do not
        // see those keys.
        if (monitor.handleKeyEvent(event.keyCode, event.action)) {
            return true // Consume the event - handled by PTT system
        }
        // Unhandled key events pass through normally
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register lifecycle observer bound to the radio view model
        appLifecycleObserver.radioViewModel = viewModel
        // The view model is assigned first so the observer already has it when the lifecycle
        // delivers its first event.
        lifecycle.addObserver(appLifecycleObserver)

        // Configure edge-to-edge display
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Attach the screen manager to this activity and start its work
        val manager = adaptiveScreenManager
        // The activity reference is set before observeSettings starts, and onDestroy sets it back
        // to null.
        manager.activity = this
        manager.scope.launch {
            manager.observeSettings()
        }

        // Lock screen configuration for PTT wake intent
        val isPTTWakeIntent = intent?.action == "com.renmedor.android.action.PTT_WAKE"
        if (isPTTWakeIntent) {
            // From API 27 the lock-screen behaviour goes through LockScreenHelper. Older versions
            // use the deprecated window flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                LockScreenHelper.enableShowOnLockScreen(this)
                LockScreenHelper.enableTurnScreenOn(this)
            } else {
                @Suppress("DEPRECATION")
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                )
            }
        }
        
        // Check permissions
        val requiredPermissions = getRequiredPermissions()
        // A permission whose check throws counts as denied, and all stops at the first denial. An
        // empty list counts as granted.
        permissionsGranted.value = if (requiredPermissions.isNotEmpty()) {
            requiredPermissions.all { permission ->
                try {
                    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
                } catch (e: Exception) {
                    Log.e("MainActivity", "Permission check failed for $permission: ${e.message}", e)
                    false
                }
            }
        } else {
            true
        }
        
        // Check battery optimization on startup (if permissions granted)
        if (permissionsGranted.value == true) {
            checkBatteryOptimization()
        }
        
        // Launch Coroutine in lifecycleScope
        // Automatically cancels when Activity is destroyed
        lifecycleScope.launch {
            // Load user settings (notification preferences)
            SettingsLoader(this@MainActivity)(this)
        }
        
        // The state values are read inside composition, so changing any of these holders
        // recomposes MainContent.
        setContent {
            MainContent(
                viewModel = viewModel,
                permissionsGranted = permissionsGranted.value,
                hardwarePttActive = hardwarePttActive.value,
                batteryOptimizationPrompt = batteryOptimizationPrompt.value,
                hasRequiredPermissions = ::getRequiredPermissions,
                hardwarePTTMonitor = hardwarePTTMonitor,
                settingsRepository = settingsRepository,
                permissionLauncherApply = { permissionLauncher.launch(it) },
                settingsLauncherApply = { settingsLauncher.launch(it) },
            )
        }
    }
    
    override fun onDestroy() {
        // Jobs are cancelled before the activity reference is cleared, so settings observation
        // stops before the manager loses its activity.
        adaptiveScreenManager.apply {
            cancelJobs()
            activity = null
        }
        lifecycle.removeObserver(appLifecycleObserver)
        super.onDestroy()
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Repeats the onCreate lock-screen setup for an instance that is already running and
        // receives a new wake intent.
        if (intent.action == "com.renmedor.android.action.PTT_WAKE") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                LockScreenHelper.enableShowOnLockScreen(this)
                LockScreenHelper.enableTurnScreenOn(this)
            } else {
                @Suppress("DEPRECATION")
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                )
            }
        }
    }
    
    override fun onStop() {
        super.onStop()
        // Runs on every stop, so a later start without a wake intent does not show over the lock
        // screen until a new PTT_WAKE intent arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            LockScreenHelper.disableShowOnLockScreen(this)
            LockScreenHelper.disableTurnScreenOn(this)
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
    }
    
    override fun onUserInteraction() {
        super.onUserInteraction()
        // Any touch or key interaction resets the brightness set by the manager.
        adaptiveScreenManager.resetBrightness()
    }
    
    fun checkBatteryOptimization() {
        // The prompt flag and the READ_LOGS check are exclusive: while optimization is still
        // active, the check waits until settingsLauncher returns.
        if (!batteryOptimizationManager.isBatteryOptimizationIgnored()) {
            batteryOptimizationPrompt.value = true
        } else {
            checkReadLogsPermission()
        }
    }
    
    fun checkReadLogsPermission() {
        val monitor = hardwarePTTMonitor
        // With the feature gate off, hardware PTT is always reported as inactive, whatever the
        // permissions are.
        if (!ProFeatureGate.isEnabled()) {
            setHardwarePttActive(false)
            return
        }
        
        // Checked against the monitor's context. A throwing check counts as missing, which sets
        // hardwarePttActive to true. For example, with the gate on and READ_LOGS denied,
        // hasPermission is false and active becomes true.
        val hasPermission = try {
            ContextCompat.checkSelfPermission(monitor.context, Manifest.permission.READ_LOGS) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            false
        }
        
        // Set only while the READ_LOGS permission is still missing
        setHardwarePttActive(!hasPermission)
    }
    
    companion object {
        /** Read by MainActivityCloseAction before it turns hardware PTT off. */
        const val ZERO = 0
    }

    /**
     * Builds the list from the SDK level, then keeps only names that getPermissionInfo accepts
     * without throwing. For example, API 30 gives [RECORD_AUDIO], and API 33 or higher adds
     * POST_NOTIFICATIONS. onCreate checks this list, and MainContent gets it as a function
     * reference.
     */
    fun getRequiredPermissions(): List<String> {
        val permissions = mutableListOf<String>()
        
        // Always required
        permissions.add(Manifest.permission.RECORD_AUDIO)
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        
        // Filter to only permissions known to the system
        return permissions.filter { perm ->
            try {
                packageManager.getPermissionInfo(perm, 0)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    // Helper method to update Compose state
    fun setHardwarePttActive(active: Boolean) {
        // Writes the Compose state directly, so MainContent recomposes with the new value.
        hardwarePttActive.value = active
    }
}
