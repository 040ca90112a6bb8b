package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Helper class for managing battery optimization settings. */
class BatteryOptimizationHelper @Inject constructor(@ApplicationContext private val context: Context) {

  /**
   * This is resolved once, when the helper is constructed.
   */
  private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

  /** Check if the app is already ignoring battery optimizations. */
  fun isBatteryOptimizationIgnored(): Boolean {
    // Battery optimization doesn't apply to watches
    if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
      // True tells callers there is nothing to request.
      return true
    }

    // isIgnoringBatteryOptimizations exists only from API 23.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      powerManager.isIgnoringBatteryOptimizations(context.packageName)
    } else {
      // Battery optimization not available on older versions
      true
    }
  }

  /** Create an intent to request battery optimization exemption. */
  fun createBatteryOptimizationIntent(): Intent? {
    // Battery optimization doesn't apply to watches
    if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
      // Null tells callers there is no screen to open.
      return null
    }

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Intent to open battery optimization settings for this specific app
      Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
        // The package URI names this app as the target of the request.
        data = Uri.parse("package:${context.packageName}")
        // The context is the application context, not an activity, so the intent needs a new task.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
      }
    } else {
      // No battery optimization on older versions
      null
    }
  }

  companion object
}
