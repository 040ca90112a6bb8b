package app.core

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.renmedor.android.viewmodel.RadioViewModel
import com.renmedor.android.viewmodel.SettingsViewModel

/**
 * Composable body for the radio destination. It collects view-model flows, unpacks them and hands
 * the values plus action lambdas to RadioScreen, then draws the audio routing dialog on top when
 * asked.
 */
class RadioScreenContent(
    val radioViewModel: RadioViewModel,
    val settingsViewModel: SettingsViewModel,
    val padding: PaddingValues,
    val focusRequesterState: MutableState<FocusRequester>,
    val dialogHost: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(composable: AnimatedContentScope, it: NavBackStackEntry) {
        val radioViewModel = this.radioViewModel
        // Every collect call runs on every composition, in the same order. Making one of them
        // conditional would shift the composer's remembered slots between compositions.
        val radioState by radioViewModel.radioState.collectAsStateWithLifecycle()
        val pttMode by radioViewModel.pttMode.collectAsStateWithLifecycle()
        val audioDeviceType by radioViewModel.currentAudioDevice.collectAsStateWithLifecycle()
        val isRxMuted by radioViewModel.isRxMuted.collectAsStateWithLifecycle()
        val settingsViewModel = this.settingsViewModel
        val appSettings by settingsViewModel.settings.collectAsStateWithLifecycle()
        val connectionState by radioViewModel.reconnectState.collectAsStateWithLifecycle()
        val networkSnapshot by radioViewModel.networkType.collectAsStateWithLifecycle()
        val isNetworkAvailable by radioViewModel.isNetworkAvailable.collectAsStateWithLifecycle()
        val showBatteryPrompt by radioViewModel.shouldShowBatteryPrompt.collectAsStateWithLifecycle()
        val authenticationError by radioViewModel.authenticationError.collectAsStateWithLifecycle()
        // The context is read here only to hand it to the network-settings action below.
        val context: Context = LocalContext.current
        // Reading the state value inside composition subscribes this body to changes of the focus
        // requester.
        val focusRequester = this.focusRequesterState.value

        val navController = this.dialogHost

        // Arguments are named, so the three Boolean values (mute, network available, battery
        // prompt) can't be mixed up.
        RadioScreen(
            state = radioState,
            pttMode = pttMode,
            audioDeviceType = audioDeviceType,
            isRxMuted = isRxMuted,
            settings = appSettings,
            networkState = connectionState,
            networkSnapshot = networkSnapshot,
            showInfoCard = isNetworkAvailable,
            showBatteryDialog = showBatteryPrompt,
            statusText = authenticationError,
            contentPadding = padding,
            focusRequester = focusRequester,
            // Action objects are created anew on every composition and each captures only the
            // view model or controller it calls.
            onPttPress = PttPressAction(radioViewModel),
            onPttRelease = PttReleaseAction(radioViewModel),
            onConnectToggle = ToggleTxAction(radioViewModel),
            onConnectComplete = ToggleRxAction(radioViewModel),
            onCycleAudioDevice = SwitchPttModeAction(radioViewModel),
            onToggleMute = RxMuteToggleAction(radioViewModel)::invoke,
            onTgClick = radioViewModel::selectTalkgroup,
            onShowInfoCard = ToggleAdvancedAction(radioViewModel),
            onDismissInfoCard = ResetSettingsAction(radioViewModel),
            onBatteryOptimizationClick = OpenNetworkSettingsAction(radioViewModel, context),
            onDismissBatteryDialog = DismissBatteryPromptAction(radioViewModel)::invoke,
            onLeaveScreen = RetryConnectionAction(radioViewModel),
            // Only these three actions receive the navigation controller, so only they can change
            // the destination.
            onHamburgerClick = CheckAdvancedTierAction(radioViewModel, navController)::invoke,
            onProfileSwipeLeft = NavigateToLicenseAction(radioViewModel, navController),
            onProfileSwipeRight = NavigateToSettingsAction(radioViewModel, navController)
        )

        // Collect audio routing dialog state
        val showAudioRoutingDialog by radioViewModel.showAudioRoutingDialog.collectAsStateWithLifecycle()
        // Both dialog flows are collected before the if. The subscriptions then exist whether or
        // not the dialog is showing, which keeps the slot order fixed.
        val availableDevices by radioViewModel.availableDevices.collectAsStateWithLifecycle()

        if (showAudioRoutingDialog) {
            // Takes the current device from the same state that supplied audioDeviceType above.
            AudioRoutingDialog(
                audioDeviceType,
                availableDevices,
                AudioDeviceSelector(radioViewModel)::invoke,
                HideAudioRoutingAction(radioViewModel)::invoke
            )
        }
    }
}
