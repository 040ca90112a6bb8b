/*
 * Draws one equally weighted, focusable cell for each navigation item in the enclosing row. A cell
 * is highlighted when its route appears in the current destination's hierarchy or when it holds
 * focus. Each cell keeps its own remembered press, key-press and focus flags and its own
 * FocusRequester. Key events go to a FocusKeyHandler built from the controller, the shared
 * focusRequester and the cell's key-press flag. The Settings and Radio cells also get overlay
 * boxes whose pointer handlers receive the host view and controller, and the Settings cell writes
 * its requester into focusRequesterState.
 */
package app.core

import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import kotlinx.coroutines.CoroutineScope

/** Item colours: the accent for the selected or focused item, dimmed text for the others. */
private val NavSelectedColor get() = AppColors.accent
private val NavUnselectedColor get() = AppColors.textSecondary

/**
 * Items of the navigation bar: icon, optional label, focus border, and the extra
 * pointer handling of the Settings and Radio items.
 *
 * @param hostView current Android `View` passed on to the key and pointer handlers.
 */
@Composable
internal fun RowScope.NavigationBarContent(
    items: List<NavItem>,
    currentDestination: NavDestination?,
    focusRequesterState: MutableState<FocusRequester>,
    focusRequester: FocusRequester,
    hostView: View,
    controller: NavController,
    compact: Boolean,
    dimens: UiDimensions,
    fixedHeight: Boolean,
    colors: TextStyles,
    scope: CoroutineScope,
) {
    // The index is ignored. Remembered slots here are positional, so each remember(item.key) below
    // recreates its state when a different key shows up at that place in the list.
    items.forEachIndexed { _, item ->
        val isSettings = item.key == NavItem.SettingsItem.INSTANCE.key
        val isRadio = item.key == NavItem.Radio.INSTANCE.key
        // Any ancestor matching counts, so a destination nested under the item's route also
        // selects it. A null destination selects nothing.
        val isSelected = currentDestination?.hierarchy?.any { it.route == item.key } == true

        // Press flag that only the Settings overlay's TapDetectionJob receives.
        val pressedState = remember(item.key) { mutableStateOf(false) }
        // Key-press flag that this item's FocusKeyHandler receives.
        val keyPressedState = remember(item.key) { mutableStateOf(false) }
        // Separate focus state tracking for visual rendering (doesn't affect event capture)
        val isFocusedState = remember(item.key) { mutableStateOf(false) }
        // Store focus requester for this button
        val itemFocusRequester = remember(item.key) { FocusRequester() }

        // The Settings button's requester is shared with the rest of the screen.
        LaunchedEffect(item.key) {
            // The effect runs when this key first appears at this position. Only the Settings item
            // writes its requester into the shared state.
            if (isSettings) {
                focusRequesterState.value = itemFocusRequester
            }
        }
        // The value is the same for every item. Only the key handler uses it.
        val focusManager = LocalFocusManager.current

        // Direct key event handling for better key repeat support
        val modifier = Modifier
            .weight(1f)
            .focusRequester(itemFocusRequester)
            .onFocusChanged {
                // Copies each focus change into state, so the border, icon tint and label colour
                // recompose.
                isFocusedState.value = it.isFocused
            }
            .focusable()
            .onKeyEvent(
                FocusKeyHandler(
                    currentDestination,
                    focusRequester,
                    focusManager,
                    hostView,
                    controller,
                    item,
                    keyPressedState,
                ).let { handler -> { event: KeyEvent -> handler(event) as Boolean } },
            )
            .then(
                if (isFocusedState.value) {
                    // A 2 dp primary-coloured border with 8 dp corners is drawn only while the
                    // item is focused. Otherwise an empty Modifier leaves the chain unchanged.
                    Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp))
                } else {
                    Modifier
                },
            )

        // The box fills the weighted cell and centres its column.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The tint is the accent when the item is selected, focused or both, and the
                // secondary colour only when it is neither. Compact mode swaps in the smaller icon
                // size.
                Icon(
                    imageVector = item.icon,
                    contentDescription = item.title,
                    tint = if (!isSelected && !isFocusedState.value) NavUnselectedColor else NavSelectedColor,
                    modifier = Modifier.size(if (compact) dimens.compactIconSize else dimens.iconSize),
                )
                // The label appears only when both compact and fixedHeight are false. Either flag
                // leaves an icon-only item.
                if (!compact && !fixedHeight) {
                    Text(
                        text = item.title,
                        fontSize = colors.labelFontSize,
                        color = if (!isSelected && !isFocusedState.value) NavUnselectedColor else NavSelectedColor,
                    )
                }
            }

            // Put the gesture layers after the content so they sit on top and receive pointer events.
            if (isSettings) {
                // This overlay fills the cell and passes pointer input to TapDetectionJob with the
                // press flag and scope. Because pointerInput is keyed on Unit, the handler is not
                // restarted when those arguments change.
                Box(
                    Modifier
                        .matchParentSize()
                        .pointerInput(Unit, TapDetectionJob(scope, pressedState, hostView, controller, item)),
                )
            }

            // The Radio overlay uses TapFeedbackGesture, which gets no press flag or scope.
            if (isRadio) {
                Box(
                    Modifier
                        .matchParentSize()
                        .pointerInput(Unit, TapFeedbackGesture(hostView, controller, item)),
                )
            }
        }
    }
}
