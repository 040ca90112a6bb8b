package app.core

import android.os.SystemClock
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icon button of the radio screen's top row (RX mute, audio routing). A tap within [debounceMs] of
 * the last accepted one is ignored (0 accepts every tap). [isExpanded] false, a device without
 * touch left idle, hides the focus border.
 */
@Composable
fun RoutingButton(
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String,
    color: Color,
    debounceMs: Long = 0L,
    focusRequester: FocusRequester? = null,
    isExpanded: Boolean = true
) {
    var lastAccepted by remember { mutableStateOf<Long?>(null) }
    renmeDorIconButton(
        onClick = {
            val now = SystemClock.uptimeMillis()
            val last = lastAccepted
            if (last == null || now - last >= debounceMs) {
                lastAccepted = now
                onClick()
            }
        },
        icon = icon,
        contentDescription = contentDescription,
        colors = IconButtonDefaults.iconButtonColors(contentColor = color),
        focusRequester = focusRequester,
        focusable = isExpanded
    )
}
