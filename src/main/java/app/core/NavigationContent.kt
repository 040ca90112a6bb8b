/*
 * Hosts the app's navigation graph, filling the given space and starting at the radio route's key.
 * It fetches a RadioViewModel here and hands it, along with the settings view model, padding,
 * focus state, scope, activity and context, to AppNavHostBuilder. That builder is then invoked on
 * the graph builder.
 */
package app.core

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.renmedor.android.viewmodel.RadioViewModel
import com.renmedor.android.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun NavigationContent(
    activity: ComponentActivity,
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
    focusState: MutableState<FocusRequester>,
    focusRequester: FocusRequester,
    scope: CoroutineScope,
    context: Context,
    paddingValues: PaddingValues
) {
    // Using the activity as the ViewModelStoreOwner shares this instance with any other caller
    // that uses the same owner, and keeps it alive beyond any single destination.
    val radioViewModel: RadioViewModel = viewModel(activity)
    NavHost(
        navController = navController,
        startDestination = NavItem.Radio.INSTANCE.key,
        modifier = Modifier.fillMaxSize(),
        builder = { AppNavHostBuilder(
            radioViewModel,
            settingsViewModel,
            paddingValues,
            focusState,
            navController,
            focusRequester,
            scope,
            activity,
            context
        ).invoke(this) }
    )
}
