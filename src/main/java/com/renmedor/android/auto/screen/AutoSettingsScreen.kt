/*
 * Builds the Android Auto settings list from AutoStateManager values and redraws it whenever any
 * of five observed state streams emits. The init block starts one collector on a main-thread
 * scope, and a lifecycle observer cancels that scope on destroy; the same scope also runs the
 * disconnect coroutine. Each onGetTemplate call reads the current values afresh and assembles
 * rows, and the connection state decides whether the profile, talkgroup, audio device and
 * disconnect rows appear. Row taps either change state through the manager or push the profile and
 * talkgroup screens onto the screen manager.
 */
package com.renmedor.android.auto.screen

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.auto.AutoStateManager
import com.renmedor.android.auto.CarTextUtils
import app.core.AppLogger
import app.core.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import yo3tco.renmedor.R

/**
 * Main settings screen for Android Auto.
 */
class AutoSettingsScreen(
    carContext: CarContext,
    private val stateManager: AutoStateManager
) : Screen(carContext) {

    /**
     * The Main dispatcher keeps invalidate and screenManager calls on the UI thread, and
     * SupervisorJob means one failed child does not cancel the collector or other launches.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    init {
        // Rebuild the template whenever any state shown on this screen changes.
        scope.launch {
            // merge interleaves the five flows, so an emission from any one of them triggers a
            // redraw. The emitted value is ignored because onGetTemplate reads every .value
            // itself.
            merge(
                stateManager.connectionState,
                stateManager.rxMutedState,
                stateManager.currentSelectedTG,
                stateManager.currentProfileName,
                stateManager.currentDevice
            ).collect { invalidate() }
        }
        // Cancelling on destroy stops the collector from invalidating a screen that has been
        // destroyed.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                scope.cancel()
            }
        })
    }

    override fun onGetTemplate(): Template {
        // Any ConnectionState other than CONNECTED counts as not connected.
        val isConnected = stateManager.connectionState.value == ConnectionState.CONNECTED
        val isRxMuted = stateManager.rxMutedState.value
        val currentTG = stateManager.currentSelectedTG.value
        val currentProfile = stateManager.currentProfileName.value
        val audioType = stateManager.currentDevice.value

        val builder = ItemList.Builder()

        // Mute toggle
        val muteTitle = if (isRxMuted) "RX Audio: Muted" else "RX Audio: Active"
        // One color drives both the subtitle text and the icon tint, so the whole row is red when
        // muted and green when active.
        val muteColor = if (isRxMuted) CarColor.RED else CarColor.GREEN
        val muteIconRes = if (isRxMuted) R.drawable.ic_mute_car else R.drawable.ic_volume_car
        
        builder.addItem(
            Row.Builder()
                .setTitle(muteTitle)
                .addText(CarTextUtils.colored("Tap to toggle", muteColor))
                .setImage(
                    CarIcon.Builder(IconCompat.createWithResource(carContext, muteIconRes))
                        .setTint(muteColor)
                        .build(),
                    Row.IMAGE_TYPE_SMALL
                )
                .setOnClickListener { toggleMute() }
                .build()
        )

        // When connected, the list holds six rows: mute, profiles, talkgroups, audio device,
        // disconnect and the app row. Otherwise it holds only two: mute and the app row.
        if (isConnected) {
            // Profile Selection
            builder.addItem(
                Row.Builder()
                    .setTitle("Profiles")
                    .addText(if (currentProfile.isEmpty()) "Select profile" else currentProfile)
                    .setImage(
                        CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_profile_car))
                            .setTint(CarColor.BLUE)
                            .build(),
                        Row.IMAGE_TYPE_SMALL
                    )
                    .setBrowsable(true)
                    .setOnClickListener { openProfile() }
                    .build()
            )

            // TG Selection
            builder.addItem(
                Row.Builder()
                    .setTitle("Talkgroups")
                    .addText(if (currentTG.isNotEmpty()) "TG $currentTG" else "Select talkgroup")
                    .setImage(
                        CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_tg_car))
                            .setTint(CarColor.BLUE)
                            .build(),
                        Row.IMAGE_TYPE_SMALL
                    )
                    .setBrowsable(true)
                    .setOnClickListener { openTalkgroups() }
                    .build()
            )

            // Audio Device Info
            val deviceName = when (audioType) {
                // The when is used as a value, so it must name every AudioDeviceType, and adding a
                // device type breaks compilation until it gets a label here.
                AudioDeviceType.SPEAKER -> "Speaker"
                AudioDeviceType.WIRED_HEADSET -> "Wired Headset"
                AudioDeviceType.BLUETOOTH -> "Bluetooth"
                AudioDeviceType.ANDROID_AUTO -> "Android Auto"
                AudioDeviceType.UNKNOWN -> "Unknown"
            }
            // This row has no click listener and no tint, so it is display only.
            builder.addItem(
                Row.Builder()
                    .setTitle("Audio Device")
                    .addText(deviceName)
                    .setImage(
                        CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_renmedor_car))
                            .build(),
                        Row.IMAGE_TYPE_SMALL
                    )
                    .build()
            )

            // Disconnect
            builder.addItem(
                Row.Builder()
                    .setTitle("Disconnect")
                    .addText(CarTextUtils.colored("Disconnect from server", CarColor.RED))
                    .setImage(
                        CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_renmedor_car))
                            .setTint(CarColor.RED)
                            .build(),
                        Row.IMAGE_TYPE_SMALL
                    )
                    .setOnClickListener { disconnect() }
                    .build()
            )
        }

        // This row is shown whether or not the screen is connected, and it has no click listener.
        builder.addItem(
            Row.Builder()
                .setTitle("RenmeDor Pro")
                .addText("Configure on phone")
                .setImage(
                    CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_renmedor_car))
                        .build(),
                    Row.IMAGE_TYPE_SMALL
                )
                .build()
        )

        return ListTemplate.Builder()
            .setTitle("Settings")
            .setHeaderAction(Action.BACK)
            .setSingleList(builder.build())
            .build()
    }

    /**
     * Pushes the profile screen with the same stateManager instance, and this screen stays beneath
     * it on the stack.
     */
    private fun openProfile() {
        screenManager.push(AutoProfileScreen(carContext, stateManager))
    }

    private fun openTalkgroups() {
        screenManager.push(AutoTGScreen(carContext, stateManager))
    }

    /**
     * invalidate redraws at once, and the rxMutedState collector also invalidates whenever the
     * manager updates that flow.
     */
    private fun toggleMute() {
        stateManager.toggleRxMute()
        invalidate()
    }

    /**
     * pop runs in the same coroutine after stateManager.disconnect() returns, so the screen leaves
     * the stack only once that call has finished.
     */
    private fun disconnect() {
        AppLogger.d("$TAG: Disconnect requested from car settings")
        scope.launch {
            stateManager.disconnect()
            screenManager.pop()
        }
    }

    companion object {
        private const val TAG = "AutoSettingsScreen"
    }
}
