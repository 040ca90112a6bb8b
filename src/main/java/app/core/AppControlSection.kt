/*
 * Renders a full-width, focusable shutdown card that calls the supplied callback when tapped or
 * when Enter or the D-pad center key is released. Focus state is kept locally and drives the
 * card's border and background. Gaining focus scrolls the card into view through a bring-into-view
 * requester. Both the click path and the key path play the system click sound before invoking the
 * callback, so the action works by touch and by remote or keyboard navigation.
 */
package app.core

import android.view.KeyEvent
import android.view.SoundEffectConstants
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * The caller decides what shutdown means. This composable only triggers onShutdownApp and keeps no
 * record of whether it already ran, so each activation calls it again.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppControlSection(onShutdownApp: () -> Unit) {
    val dims = rememberUIDimensions()
    val typography = rememberTextSizes()
    val view = LocalView.current
    // Starts false and is updated on every focus change, both gain and loss. It picks the border
    // width and colour and which of the two background colours is drawn.
    var isFocused by remember { mutableStateOf(false) }
    // Remembered so the same requester stays attached to the Box across recompositions. The focus
    // handler below uses it to scroll the card on screen.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val coroutineScope = rememberCoroutineScope()

    // Modifier order matters here. The first padding acts as an outer margin, and clip comes
    // before border and background so both follow the rounded corners. The last padding insets the
    // content inside the coloured area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dims.spacingMedium, vertical = dims.spacingSmall)
            .bringIntoViewRequester(bringIntoViewRequester)
            .clip(RoundedCornerShape(dims.spacingMedium))
            .onFocusChanged { state ->
                isFocused = state.isFocused
                if (state.isFocused) {
                    // bringIntoView is a suspend call, so it runs in the composition-scoped
                    // coroutine scope, which is cancelled when this composable leaves the
                    // composition.
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
            .border(
                if (isFocused) dims.focusBorderWidth else 0.dp,
                if (isFocused) AppColors.focusBorder else Color.Transparent,
                RoundedCornerShape(dims.spacingMedium)
            )
            .background(
                if (isFocused) Color(0xFFB71C1C) else Color(0xFFD32F2F)
            )
            .onKeyEvent { event ->
                if (event.nativeKeyEvent.action == KeyEvent.ACTION_UP) {
                    // Only key-up triggers the action, so one press fires it once. Holding Enter
                    // repeats key-down events, which all fall through as false, and the single
                    // release calls onShutdownApp.
                    when (event.nativeKeyEvent.keyCode) {
                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                            view.playSoundEffect(SoundEffectConstants.CLICK)
                            onShutdownApp()
                            // Returning true consumes the release. Other keys return false, so
                            // navigation keys keep moving focus.
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }
            .focusable(enabled = true)
            .clickable(
                onClick = {
                    view.playSoundEffect(SoundEffectConstants.CLICK)
                    onShutdownApp()
                },
                enabled = true
            )
            .padding(horizontal = dims.cardPaddingHorizontal, vertical = dims.cardPaddingVertical)
    ) {
        // The left group takes weight 1f of the width, so the chevron stays at the right edge
        // whatever the text length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left: Power icon + text
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icons have no content description because the two texts supply the readable
                // label.
                Icon(
                    Icons.Default.PowerSettingsNew,
                    contentDescription = null,
                    tint = Color.White,
                    modifier = Modifier.size(dims.iconSize)
                )
                Spacer(modifier = Modifier.width(dims.spacingMedium))
                Column {
                    Text(
                        text = "Shutdown App",
                        fontSize = typography.titleSize,
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "Disconnect & Exit",
                        fontSize = typography.bodySize,
                        color = Color.White.copy(alpha = 0.9f)
                    )
                }
            }

            // Right: Chevron
            Icon(
                Icons.Default.ChevronRight,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(dims.iconSize)
            )
        }
    }
}
