/*
 * Draws one device row with the name and address stacked on the left and a signal icon with the
 * RSSI in dBm on the right. The tint of the icon shows the RSSI in one of three bands. Spacing and
 * icon size come from the UiDimensions passed in, and font sizes come from the TextStyles held as
 * colors.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SignalCellularAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class DeviceSignalRow(
    private val sizes: UiDimensions,
    private val device: DeviceInfo2,
    private val colors: TextStyles,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // SpaceBetween together with the weighted column keeps the signal group pinned to the
        // right edge whatever the name length.
        Row(
            modifier = Modifier.fillMaxWidth().padding(sizes.paddingSmall),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all width left over after the signal group is
            // measured, so long names wrap or shrink here rather than push the RSSI off screen.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // A device with no name still gets a readable title, while the address line below
                // is always shown as given.
                val name = device.name ?: "Unknown Device"
                Text(
                    text = name,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = colors.titleSize,
                )
                Text(
                    text = device.address,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = colors.subtitleSize,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val rssi = device.rssi
                val signalCellularAlt = Icons.Default.SignalCellularAlt
                // Bands are checked from strongest down, so each RSSI lands in exactly one of
                // them: -45 is at least -50 and takes primary, -65 fails the first test but is at
                // least -70 and takes secondary, and -85 falls through to onSurfaceVariant.
                val tint =
                    if (rssi >= -50) {
                        MaterialTheme.colorScheme.primary
                    } else if (rssi >= -70) {
                        MaterialTheme.colorScheme.secondary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    }

                Icon(
                    imageVector = signalCellularAlt,
                    contentDescription = "Signal strength",
                    modifier = Modifier.size(sizes.iconSmall),
                    tint = tint,
                )
                // The gap between icon and number is half of paddingSmall, so a paddingSmall of
                // 8.dp gives 4.dp.
                Spacer(modifier = Modifier.width(sizes.paddingSmall / 2))
                Text(
                    text = "$rssi dBm",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = colors.rssiSize,
                )
            }
        }
    }
}
