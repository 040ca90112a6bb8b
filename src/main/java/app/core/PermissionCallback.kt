package app.core

import android.content.Context
import android.os.PowerManager
import com.renmedor.android.ui.MainActivity

class PermissionCallback(
    private val activity: MainActivity,
    private val kind: Int
) : androidx.activity.result.ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val permissionMap = result as Map<*, *>
                // An empty result map counts as not granted.
                val allGranted = permissionMap.isNotEmpty() && permissionMap.values.all { it == true }
                activity.permissionsGranted.value = allGranted
                if (!allGranted) {
                    permissionMap.filterValues { it == false }.toString()
                } else {
                    // The battery optimization check starts only after every requested permission
                    // is granted.
                    activity.checkBatteryOptimization()
                }
            }
            else -> {
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                // True means the app is exempt from battery optimizations.
                val isOptimized = powerManager.isIgnoringBatteryOptimizations(activity.packageName)
                // If still not exempt, the prompt stays shown and the read-logs check does not
                // run.
                if (isOptimized) {
                    activity.batteryOptimizationPrompt.value = false
                    activity.checkReadLogsPermission()
                }
            }
        }
    }
}
