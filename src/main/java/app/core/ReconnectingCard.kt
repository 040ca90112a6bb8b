/*
 * Draws the reconnecting card's body from values fixed at construction plus two state holders,
 * progress and countdown, which are read inside invoke so that a change to either recomposes the
 * card. Invoking the instance renders a scrollable column from top to bottom: spinner header,
 * network label, a network row whose icon and text come from networkType and whose emphasis comes
 * from connected, the attempt and countdown pair, the info panel, and then the retry and cancel
 * buttons. The click lambdas and focus requesters go to the buttons unchanged, so the caller
 * decides what retry and cancel do and where focus lands.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cable
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.SignalCellularAlt
import androidx.compose.material.icons.filled.SignalWifiOff
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.network.NetworkChangeMonitor.NetworkSnapshot

/**
 * Body of the reconnecting card: progress header, status line, network state,
 * attempt counter with countdown, info panel and the two action buttons.
 */
class ReconnectingCard(
    val dimens: UiDimensions,
    val typography: TextStyles,
    val progress: State<Float>,
    val networkLabel: String,
    val networkType: NetworkSnapshot,
    val connected: Boolean,
    val attemptNumber: Int,
    val countdown: MutableIntState,
    val retryContent: () -> Unit,
    val retryFocus: FocusRequester,
    val cancelContent: () -> Unit,
    val cancelFocus: FocusRequester
) {
    /**
     * Must run in a composable context. The plain fields are immutable, so new label, network or
     * attempt values need a new instance, while progress and countdown update in place.
     */
    @Composable
    operator fun invoke() {
        // Padding comes before verticalScroll, so it stays outside the scrolling area.
        // rememberScrollState keeps the scroll offset across recompositions, and the content
        // scrolls when it is taller than the space the card gets.
        Column(
            modifier = Modifier
                .padding(dimens.paddingLarge)
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no progress argument this is the indeterminate spinner. Progress only sets
                // the alpha of its colour, so a value of 0.4 draws progressBase at 40% opacity
                // rather than filling 40% of the ring.
                CircularProgressIndicator(
                    modifier = Modifier.size(dimens.iconLarge),
                    color = AppColors.progressBase.copy(alpha = progress.value),
                    strokeWidth = dimens.borderNormal
                )
                Spacer(Modifier.width(dimens.paddingMedium))
                Text(
                    text = "Auto-Reconnecting...",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = typography.titleSize,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.height(dimens.paddingMedium))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    modifier = Modifier.size(dimens.iconMedium),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.width(dimens.paddingSmall))
                Text(
                    text = networkLabel,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = typography.bodySize
                )
            }
            Spacer(Modifier.height(dimens.paddingSmall))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // UNKNOWN and NONE have no icon of their own and share the crossed-out wifi icon
                // through the else branch.
                val networkIcon = when (networkType) {
                    NetworkSnapshot.WIFI -> Icons.Default.Wifi
                    NetworkSnapshot.CELLULAR -> Icons.Default.SignalCellularAlt
                    NetworkSnapshot.ETHERNET -> Icons.Default.Cable
                    else -> Icons.Default.SignalWifiOff
                }
                // The tint follows connected, not networkType, so a WIFI snapshot with connected
                // false still shows the wifi icon, but in the muted onSurfaceVariant tint.
                Icon(
                    imageVector = networkIcon,
                    contentDescription = null,
                    modifier = Modifier.size(dimens.iconMedium),
                    tint = if (connected) AppColors.connected else MaterialTheme.colorScheme.onSurfaceVariant
                )
                Spacer(Modifier.width(dimens.paddingSmall))
                // This when has no else branch, so it compiles only while these five constants
                // cover every NetworkSnapshot value. A new value would need a label here, while
                // the icon mapping above would fall back without complaint.
                val networkText = when (networkType) {
                    NetworkSnapshot.WIFI -> "WiFi"
                    NetworkSnapshot.CELLULAR -> "Mobile Data"
                    NetworkSnapshot.ETHERNET -> "Ethernet"
                    NetworkSnapshot.UNKNOWN -> "Unknown Network"
                    NetworkSnapshot.NONE -> "No Connection"
                }
                // Connected text uses onSurface at medium weight and disconnected text uses
                // onSurfaceVariant at normal weight, matching the icon's emphasis.
                Text(
                    text = networkText,
                    color = if (connected) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    fontSize = typography.bodySize,
                    fontWeight = if (connected) FontWeight.Medium else FontWeight.Normal
                )
            }
            Spacer(Modifier.height(dimens.paddingMedium))
            Divider(
                thickness = dimens.borderThin,
                color = MaterialTheme.colorScheme.outline
            )
            Spacer(Modifier.height(dimens.paddingMedium))
            // SpaceBetween pins the attempt column to the left edge and the countdown column to
            // the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = "Attempt",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = typography.labelSize
                    )
                    // The number is shown with a leading hash and no bounds check, so
                    // attemptNumber 3 reads #3 and zero shows as #0.
                    Text(
                        text = "#$attemptNumber",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = typography.titleSize,
                        fontWeight = FontWeight.Bold
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = "Next retry in",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = typography.labelSize
                    )
                    // Negative counts are clamped for display only: an intValue of -2 shows 0s and
                    // the state itself is left as it is. Reading intValue here makes each change
                    // recompose this text.
                    Text(
                        text = "${Math.max(countdown.intValue, 0)}s",
                        color = AppColors.progressBase,
                        fontSize = typography.titleSize,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(Modifier.height(dimens.paddingMedium))
            // The half-transparent surface colour sets the info panel apart from the card behind
            // it.
            Surface(
                shape = MaterialTheme.shapes.small,
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.5F)
            ) {
                ReconnectInfoCardContent(dimens, typography)
            }
            Spacer(Modifier.height(dimens.paddingLarge))
            // Both buttons take weight 1, so after the paddingMedium gap they split the row width
            // equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(dimens.paddingMedium)
            ) {
                // The retry button is outlined in muted colours, while the cancel button is filled
                // with progressBase, so cancel carries the stronger emphasis.
                renmeDorOutlinedButton(
                    onClick = retryContent,
                    modifier = Modifier.weight(1.0F),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                    ),
                    focusRequester = retryFocus
                ) {
                    // A ReconnectRetryButton is built from the shared sizes and text styles on
                    // each composition and then invoked with this lambda's receiver, so its
                    // content is laid out in the button's content scope.
                    ReconnectRetryButton(dimens, typography)(this)
                }
                renmeDorButton(
                    onClick = cancelContent,
                    modifier = Modifier.weight(1.0F),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.progressBase,
                        contentColor = Color.White
                    ),
                    focusRequester = cancelFocus
                ) {
                    // This follows the same pattern as retry, and the cancel label is rendered
                    // inside the filled button's content scope.
                    ReconnectCancelButton(dimens, typography)(this)
                }
            }
        }
    }
}
