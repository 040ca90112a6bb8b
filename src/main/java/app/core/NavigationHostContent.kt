package app.core

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

// ── Scaffold ──────────────────────────────────────────────────────────────────
/**
 * The navigation scaffold: the bottom bar (shown on the top-level routes) and the navigation host
 * in its content padding. AppColors.background goes in the container colour position.
 */
@Composable
fun NavigationHostContent(list: List<NavItem>, navDestination: NavDestination?, enabled: Boolean, expanded: Boolean, minWidth: Dp, mutableState: MutableState<FocusRequester?>, focusRequester: FocusRequester, view: View, navController: NavController, uiDimensions: UiDimensions, textStyles: TextStyles, coroutineScope: CoroutineScope, mainActivity: ComponentActivity, settingsViewModel: SettingsViewModel, context: Context) {
    // The bar and the host read the focus holder as the raw state the Java scaffold lambda passed on.
    @Suppress("UNCHECKED_CAST") val focusState = mutableState as MutableState<FocusRequester>
    Scaffold(
        bottomBar = { NavigationBarContent2(list, navDestination, enabled, expanded, minWidth.value, focusState, focusRequester, view, navController, uiDimensions, textStyles, coroutineScope)() },
        containerColor = AppColors.background,
    ) { padding ->
        NavigationContent(mainActivity, navController as NavHostController, settingsViewModel, focusState, focusRequester, coroutineScope, context, padding)
    }
}
