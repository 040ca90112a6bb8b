/*
 * Shows the bottom NavigationBar only while the current destination's route equals the key of one
 * of the items and the bar is not hidden. The bar fills the width and forms a focus group, and its
 * height is either fixed or a minimum. Drawing the items, focus and navigation is handed to
 * NavigationBarContent, which receives the same state, controller and styling.
 */
package app.core

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import android.view.View
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

class NavigationBarContent2(
    private val items: List<NavItem>,
    private val currentEntry: NavDestination?,
    private val hidden: Boolean,
    private val fixedHeight: Boolean,
    private val height: Float,
    private val selectedTab: MutableState<FocusRequester>,
    private val focusRequester: FocusRequester,
    private val hostView: View,
    private val navigator: NavController,
    private val dimens: UiDimensions,
    private val palette: TextStyles,
    private val scope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val keys = items.map { it.key }

        // On any other route, or while hidden, nothing is emitted at all, so the bar takes no
        // space.
        if (keys.contains(currentEntry?.route) && !hidden) {
            // focusGroup makes the tabs one unit for focus traversal, which lets directional focus
            // move between them before it leaves the bar.
            val modifier1 =
                Modifier
                    .fillMaxWidth()
                    .focusGroup()
                    .then(
                        if (fixedHeight) {
                            Modifier.height(height.dp)
                        } else {
                            Modifier.heightIn(min = height.dp)
                        },
                    )

            NavigationBar(
                modifier = modifier1,
                containerColor = AppColors.navContainer,
                contentColor = AppColors.navContent,
                content = { NavigationBarContent(
                    items = items,
                    currentDestination = currentEntry,
                    focusRequesterState = selectedTab,
                    focusRequester = focusRequester,
                    hostView = hostView,
                    controller = navigator,
                    compact = hidden,
                    dimens = dimens,
                    fixedHeight = fixedHeight,
                    colors = palette,
                    scope = scope,
                ) },
            )
        }
    }
}
