/*
 * Builds the app's root navigation UI behind an exact-alarm permission gate that applies on
 * Android 12 and 13. While that permission is missing, only the permission screen is composed and
 * the function returns early. Otherwise it takes an activity-scoped SettingsViewModel and derives
 * dimensions and text sizes from its scaling factor. It then sorts the screen into tiny, compact
 * or watch to choose the icon size and passes everything to NavigationHostContent, with the
 * scaling factor provided through LocalDimensions.
 */
package app.core

import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.renmedor.android.viewmodel.SettingsViewModel

@Composable
fun RenmeDorNavigation() {
    val context           = LocalContext.current
    val alarmManager      = remember { context.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
    // The range includes both S and TIRAMISU, so API 34 and above skip the permission check here.
    val needsExactAlarm   = Build.VERSION.SDK_INT in Build.VERSION_CODES.S..Build.VERSION_CODES.TIRAMISU

    // This state is read during composition, so once it holds true, the next recomposition passes
    // the early return below.
    val canScheduleExact  = remember {
        mutableStateOf(
            if (needsExactAlarm) alarmManager.canScheduleExactAlarms()
            else true
        )
    }
    if (needsExactAlarm && !canScheduleExact.value) {
        AlarmPermissionScreen(remember(canScheduleExact) { AlarmPermissionRequest(canScheduleExact) })
        return
    }
    val navController     = rememberNavController()
    val currentBackStack  = navController.currentBackStackEntryAsState().value
    val currentRoute      = currentBackStack?.destination

    // The cast requires the host context to be a ComponentActivity. With the activity as owner,
    // every caller that uses the same owner receives the same SettingsViewModel.
    val activity = (LocalContext.current as ComponentActivity)
    val viewModel = hiltViewModel<SettingsViewModel>(viewModelStoreOwner = activity)

    val settings by viewModel.settings.collectAsStateWithLifecycle()
    val dimens = rememberUIDimensions(scale = settings.uiScalingFactor)
    val ts = rememberTextSizes(scale = settings.uiScalingFactor)
    val view = LocalView.current
    val scope = rememberCoroutineScope()

    val configuration = LocalConfiguration.current

    // For example, a 240 x 280 dp screen is both tiny and compact. Tiny is checked first in
    // iconSize, so that screen gets 32 dp.
    val isCompact = configuration.screenHeightDp < 450 && configuration.screenWidthDp < 360
    val isTiny = configuration.screenWidthDp <= 250 && configuration.screenHeightDp <= 300
    val isWatch = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)

    val savedFocusedIdx = remember { mutableStateOf<FocusRequester?>(null) }
    val requestedFocus = remember { FocusRequester() }

    val iconSize = when {
        isTiny -> 32.dp
        isCompact -> dimens.buttonHeight * 0.8f
        isWatch -> dimens.iconLarge * 1.3f
        else -> dimens.navBarHeight
    }

    val destinations = listOf(NavItem.Radio.INSTANCE, NavItem.SettingsItem.INSTANCE)
    CompositionLocalProvider(LocalDimensions provides settings.uiScalingFactor) {
        NavigationHostContent(
            destinations,
            currentRoute,
            isWatch,
            isTiny,
            iconSize,
            savedFocusedIdx,
            requestedFocus,
            view,
            navController,
            dimens,
            ts,
            scope,
            activity,
            viewModel,
            context
        )
    }
}
