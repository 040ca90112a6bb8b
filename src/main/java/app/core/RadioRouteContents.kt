/*
 * Each class is the composable body of one navigation route. It collects the view-model flows it
 * needs with lifecycle-aware collection, hands their values to a screen, and wires the screen's
 * callbacks to view-model methods. Every back action pops the navigation back stack, returning to
 * the screen that opened the route.
 */
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.renmedor.android.viewmodel.RadioViewModel
import com.renmedor.android.viewmodel.SettingsViewModel

// Bodies of the three routes the status card's long presses open.

/** profile_quick_switch: picks the active profile (RadioViewModel.switchProfile reconnects with it when connected). */
class QuickSwitchContent(
    val settingsViewModel: SettingsViewModel,
    val radioViewModel: RadioViewModel,
    val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Profiles and the active profile are collected separately, so the index below is
        // recomputed whenever either changes.
        val profiles by settingsViewModel.profiles.collectAsStateWithLifecycle()
        val active by settingsViewModel.activeProfile.collectAsStateWithLifecycle()
        // selectedIndex is the position of the first profile whose id equals the active one's, or
        // -1 when none matches.
        ProfileQuickSwitchScreen(
            profiles = profiles,
            selectedIndex = profiles.indexOfFirst { it.id == active?.id },
            onProfileSelected = radioViewModel::switchProfile,
            onBack = { navController.popBackStack() }
        )
    }
}

/** tg_quick_select: the default and monitored talkgroups of the selected profile, plus a custom one (locked). */
class QuickSelectTgContent(
    val settingsViewModel: SettingsViewModel,
    val radioViewModel: RadioViewModel,
    val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val state by radioViewModel.radioState.collectAsStateWithLifecycle()
        val active by settingsViewModel.activeProfile.collectAsStateWithLifecycle()
        // The active profile's talkgroups win, and the radio state's values are used only while no
        // profile is active.
        TGQuickSelectScreen(
            defaultTG = active?.talkgroup ?: state.talkgroup,
            monitoredTGs = active?.monitoredTalkgroups ?: state.monitoredTalkgroups,
            currentSelectedTG = state.currentSelectedTG,
            onTGSelected = radioViewModel::selectTalkgroup,
            onCustomConfirm = radioViewModel::selectTalkgroupLocked,
            onBack = { navController.popBackStack() }
        )
    }
}

/** last_heard: the stored last-heard list. */
class LastHeardContent(
    val radioViewModel: RadioViewModel,
    val navController: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, the load runs once each time this route enters composition. The history
        // flow collected next then shows the result.
        LaunchedEffect(Unit) { radioViewModel.loadLastHeardHistory() }
        val history by radioViewModel.lastHeardHistory.collectAsStateWithLifecycle()
        LastHeardScreen(history = history, onBack = { navController.popBackStack() })
    }
}
