package com.renmedor.android.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.PowerManager
import android.provider.Settings
import app.core.AppScreenTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** A first start without the runtime permissions: MainActivity's gates in turn, then the Radio screen. */
@RunWith(RobolectricTestRunner::class)
class FirstStartTest : AppScreenTest() {
    @Test
    fun aFirstStartAsksForThePermissionsThenTheBatteryExemptionThenShowsTheRadioScreen() {
        // Robolectric's package manager knows no platform permissions; a device has these two
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        permissions.forEach { shadowOf(app.packageManager).addPermissionInfo(PermissionInfo().apply { name = it }) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started = it }.get()
        tap("Grant Permissions")
        // an interrupted request answers, as the system does, with no permission at all: nothing is granted, the app
        // asks again
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.java, shadowOf(activity).lastRequestedPermission.requestCode), ClassParameter.from(Intent::class.java, null))
        tap("Grant Permissions")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions.toList(), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(asked.requestCode, permissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })

        // the battery prompt's Enable asks the system for the exemption; back from it, the app goes on
        tap("Enable")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.action)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitFor { shows("Radio") && shows("Settings") }
    }
}
