/*
 * Draws one device row: an icon and a text column on the left, and an action button on the right.
 * The current device gets highlighted colours and a "This device" label, and its button is
 * disabled. Tapping the button for any other device runs an action built from the shared
 * `expanded` state. `dateFormat` is supplied by the caller and used only to render the activation
 * time.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.data.model.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Date

/** Renders a single registered device card with a trailing action button. */
@Composable
internal fun ColumnScope.DeviceCardComposable(
    dimens: UiDimensions,
    expanded: MutableState<Boolean>,
    isThisDevice: Boolean,
    device: DeviceInfo,
    colors: TextStyles,
    dateFormat: SimpleDateFormat
) {
    // SpaceBetween pushes the text group and the trailing button to opposite edges of the padded
    // full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.paddingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this group all width left after the button, so long device names take
        // up text space rather than pushing the button off the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(dimens.paddingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative, so it has no content description. The highlight tint marks
            // the current device, and every other device uses the surface-variant colour.
            Icon(
                Icons.Default.PhoneAndroid,
                contentDescription = null,
                modifier = Modifier.size(dimens.iconMedium),
                tint = if (isThisDevice) AppColors.highlight
                else MaterialTheme.colorScheme.onSurfaceVariant
            )
            Column {
                Text(
                    text = device.deviceName,
                    fontSize = colors.fontSizeBody,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // java.util.Date takes epoch milliseconds, so activatedAt is read as millis. For
                // example, a value of 0 renders as the epoch start in whatever pattern dateFormat
                // holds.
                Text(
                    text = "Activated: ${dateFormat.format(Date(device.activatedAt))}",
                    fontSize = colors.fontSizeSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The label appears only when isThisDevice is true, matching the highlighted icon
                // tint.
                if (isThisDevice) {
                    Text(
                        text = "This device",
                        fontSize = colors.fontSizeSmall,
                        color = AppColors.highlight,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // remember(expanded) keeps one action instance across recompositions and rebuilds it only
        // when a different expanded state object is passed in. The button is disabled for the
        // current device, so it can act only on other devices.
        focusableIconButton(
            onClick = remember(expanded) { SetTrueAction(expanded) },
            enabled = !isThisDevice
        ) {
            // The icon receives the same isThisDevice flag, so it can reflect the button's
            // disabled state.
            RemoveDeviceIcon(isThisDevice)
        }
    }
}
