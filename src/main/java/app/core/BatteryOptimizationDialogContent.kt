/*
 * Draws a rounded, surface-colored card that fills the width and 85% of the height. It hands its
 * body to BatteryOptimizationCardContent together with the scroll state, both callbacks and the
 * focus requester, and routes key events to a handler built around onDismissRequest.
 */
package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.onKeyEvent

@Composable
internal fun BatteryOptimizationDialogContent(
    dimens: UiDimensions,
    onDismissRequest: () -> Unit,
    scrollState: ScrollState,
    dismissible: Boolean,
    colors: TextStyles,
    onConfirm: () -> Unit,
    focusRequester: FocusRequester
) {
    // focusable() lets the card take focus so that onKeyEvent receives key events. remember is
    // keyed on onDismissRequest, so the KeyEventHandler is rebuilt only when that callback
    // changes, not on every recomposition.
    Card(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(0.85f).padding(dimens.paddingMedium).focusable().onKeyEvent(remember(onDismissRequest) { KeyEventHandler(onDismissRequest) }),
        shape = RoundedCornerShape(dimens.cornerLarge),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        // BatteryOptimizationCardContent returns a lambda over a ColumnScope, which is invoked at
        // once with the Card's content scope (this). dismissible is passed on as isCompact.
        BatteryOptimizationCardContent(
            scrollState = scrollState, dimensions = dimens, isCompact = dismissible, colors = colors,
            onDismiss = onDismissRequest, onConfirm = onConfirm, focusRequester = focusRequester
        )(this)
    }
}
