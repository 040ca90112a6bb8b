package app.core

import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.renmedor.android.viewmodel.RadioViewModel

// The radio screen's actions (RadioScreenContent), each bound to the view model or navigation
// controller it calls.

/** On-screen PTT pressed: starts transmitting. */
class PttPressAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.startPTT()
}

/** On-screen PTT released: stops transmitting. */
class PttReleaseAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.stopPTT()
}

/** Connect bar, connect side: connects with the selected profile. */
class ToggleTxAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.connect()
}

/** Connect bar, disconnect side. */
class ToggleRxAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.disconnect()
}

/** Audio routing button: opens the output device dialog. */
class SwitchPttModeAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.showAudioRoutingDialog()
}

/** Reconnecting card, "Retry Now": tries again at once. */
class ToggleAdvancedAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.retryReconnect()
}

/** Reconnecting card, "Cancel": stops reconnecting. */
class ResetSettingsAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.cancelReconnect()
}

/**
 * Battery dialog, "Enable": opens the system's battery-optimisation exemption request (when the
 * device has one) and closes the prompt.
 */
class OpenNetworkSettingsAction(private val viewModel: RadioViewModel, private val context: Context) : () -> Unit {
    override fun invoke() {
        viewModel.requestBatteryOptimizationExemption()?.let { intent ->
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        viewModel.dismissBatteryOptimizationPrompt()
    }
}

/** Leaving the radio screen: a routing dialog still open closes with it. */
class RetryConnectionAction(private val viewModel: RadioViewModel) : () -> Unit {
    override fun invoke() = viewModel.hideAudioRoutingDialog()
}

/** Talkgroup long press: the talkgroup quick select, for the ADVANCED tier only. */
class NavigateToLicenseAction(private val viewModel: RadioViewModel, private val navController: NavController) : () -> Unit {
    override fun invoke() =
        viewModel.checkAdvancedTierAndNavigate(AdvancedNavigateAction(navController, NavItem.QuickSelectTg.INSTANCE.key))
}

/** "LAST RX" long press: the last-heard list. */
class NavigateToSettingsAction(private val viewModel: RadioViewModel, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        viewModel.loadLastHeardHistory()
        navController.navigate(NavItem.LastHeard.INSTANCE.key)
    }
}

/**
 * Opens an ADVANCED screen once the tier check passed (RadioViewModel.checkAdvancedTierAndNavigate):
 * the profile quick switch unless another route is given.
 */
class AdvancedNavigateAction @JvmOverloads constructor(
    private val navController: NavController,
    private val route: String = NavItem.QuickSwitch.INSTANCE.key
) : () -> Unit {
    override fun invoke() = navController.navigate(route)
}
