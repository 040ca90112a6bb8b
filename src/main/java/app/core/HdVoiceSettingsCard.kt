/*
 * Draws a focusable row that shows whether HD Voice is on and lets the user change it with D-pad
 * center, Enter or the trailing switch. The icon tint, subtitle and switch position all read
 * highQualityState. Every change leaves through onToggle as an AppSettings transform, and the card
 * never writes highQualityState itself, so the view only follows a change once the caller updates
 * that state. Gaining focus scrolls listState to item 2, and a local isFocused flag drives the
 * focus border.
 */
package app.core

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ColumnScope.HdVoiceSettingsCard(
    dimens: UiDimensions,
    scope: CoroutineScope,
    listState: LazyListState,
    focusManager: androidx.compose.ui.focus.FocusManager,
    onToggle: ((com.renmedor.android.data.model.AppSettings) -> com.renmedor.android.data.model.AppSettings) -> Unit,
    highQualityState: androidx.compose.runtime.MutableState<Boolean>,
    palette: TextStyles
) {
    // Only the checked colors are overridden: the thumb uses the HD Voice accent and the track
    // uses the same accent at half opacity.
    val hdVoiceColors = SwitchDefaults.colors(
        checkedThumbColor = AppColors.hdVoiceAccent,
        checkedTrackColor = AppColors.hdVoiceAccent.copy(alpha = 0.5f)
    )
    val switchColors = remember(hdVoiceColors) { hdVoiceColors }
    // Kept per composition and set from onFocusChanged, then passed to focusBorder so the border
    // follows the row's focus.
    var isFocused by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .focusable()
            .onFocusChanged {
                isFocused = it.isFocused
                // animateScrollToItem is suspending, so it runs in the caller's scope; index 2 is
                // fixed and must match where this card sits in the list.
                if (it.isFocused) scope.launch { listState.animateScrollToItem(2) }
            }
            .onKeyEvent { keyEvent ->
                if (keyEvent.nativeKeyEvent.action != android.view.KeyEvent.ACTION_DOWN) return@onKeyEvent false
                // Only ACTION_DOWN reaches here; key-up events already returned false above, so
                // they pass on to other handlers.
                when (keyEvent.nativeKeyEvent.keyCode) {
                    android.view.KeyEvent.KEYCODE_DPAD_CENTER,
                    android.view.KeyEvent.KEYCODE_ENTER -> {
                        // Flips the value held in the settings the transform receives, not
                        // highQualityState, so the toggle acts on whatever settings are current
                        // when it is applied.
                        onToggle { settings -> settings.copy(hdVoiceEnabled = !settings.hdVoiceEnabled) }
                        true
                    }
                    android.view.KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Returns true so the Down press is consumed after focus has been moved
                        // explicitly.
                        focusManager.moveFocus(FocusDirection.Down); true
                    }
                    else -> false
                }
            }
            .focusBorder(isFocused, RoundedCornerShape(dimens.cornerSmall), dimens.borderNormal, true)
            .padding(dimens.paddingLarge),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Default.HighQuality,
                null,
                modifier = Modifier.size(dimens.iconMedium),
                tint = if (highQualityState.value) AppColors.hdVoiceAccent else MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(dimens.paddingNormal))
            Column {
                Text("HD Voice", fontSize = palette.titleSmall, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
                Text(
                    text = if (highQualityState.value) "Professional broadcast-quality" else "Simple limiter mode",
                    fontSize = palette.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // Unlike the key path, this sets hdVoiceEnabled to the switch's new value instead of
        // flipping it.
        FocusableSwitch(
            checked = highQualityState.value,
            onCheckedChange = { onToggle { settings -> settings.copy(hdVoiceEnabled = it) } },
            colors = switchColors
        )
    }
}
