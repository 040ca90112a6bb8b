/*
 * Renders a Compose panel for choosing a BLE PTT device from a list the caller supplies.
 * BlePttButtonSection is called with a ColumnScope and lays out a title row and help text. It then
 * shows either a progress indicator, when the list is empty, or a count followed by a lazy list
 * that DeviceListContent fills. The Close and Cancel buttons both call onDeviceSelected, and
 * tapping a row passes that row's device to onScanToggle. The section keeps no state of its own,
 * so each call renders from the devices list it was built with.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * devices alone decides which branch renders, so the caller updates the panel by building a new
 * instance with a new list.
 */
class BlePttButtonSection(
    val dimens: UiDimensions,
    val colors: TextStyles,
    val devices: List<BlePTTMonitor.DeviceInfo2>,
    val onDeviceSelected: () -> Unit,
    val onScanToggle: (BlePTTMonitor.DeviceInfo2) -> Unit
) {

    // Card content: header row, help text, scan state or device list, and a bottom button
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(dimens.paddingNormal)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Select BLE PTT Button",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = colors.titleTextSize
                )
                renmeDorTextButton({ onDeviceSelected() }) {
                    Text("Close")
                }
            }
            // These spacings are reused: helpTextMarginTop also sets the gap below the count line
            // and between list rows.
            val helpTextMarginTop = dimens.paddingSmall
            val emptyStateVerticalPadding = dimens.paddingLarge
            // centeredTextMarginBottom also serves as the horizontal gap between the spinner and
            // its label.
            val centeredTextMarginBottom = dimens.paddingMedium
            Spacer(Modifier.height(helpTextMarginTop))
            Text(
                text = "Press your BLE PTT button and select it from the list below.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = colors.captionColor
            )
            Spacer(Modifier.height(centeredTextMarginBottom))
            val deviceList = devices
            // An empty list is always shown as a scan in progress, with no timeout or "nothing
            // found" state, so the spinner stays until the caller passes a non-empty list.
            if (deviceList.isEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = emptyStateVerticalPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(dimens.paddingXXL),
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(centeredTextMarginBottom))
                    Text(
                        text = "Scanning for BLE devices...",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = colors.captionColor
                    )
                }
            } else {
                // The count comes straight from the list size, so three devices read "3 device(s)
                // found".
                Text(
                    text = "${deviceList.size} device(s) found",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = colors.captionColor
                )
                Spacer(Modifier.height(helpTextMarginTop))
                // The list height is capped at twelve times paddingLarge (for example, 12 × 16.dp
                // = 192.dp), and rows past that scroll inside the list instead of stretching the
                // panel.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = emptyStateVerticalPadding * 12),
                    verticalArrangement = Arrangement.spacedBy(helpTextMarginTop),
                    content = DeviceListContent(deviceList, dimens, onScanToggle, colors)
                )
            }
            Spacer(Modifier.height(centeredTextMarginBottom))
            // Cancel calls the same callback as Close, so the caller cannot tell the two
            // dismissals apart.
            renmeDorButton({ onDeviceSelected() }, Modifier.fillMaxWidth()) {
                Text("Cancel")
            }
        }
    }
}

/** The list of BLE buttons found while learning; tapping one selects it. */
class DeviceListContent(
    private val devices: List<BlePTTMonitor.DeviceInfo2>,
    private val dimens: UiDimensions,
    private val onSelect: (BlePTTMonitor.DeviceInfo2) -> Unit,
    private val colors: TextStyles
) : (LazyListScope) -> Unit {
    /**
     * The whole row is the click target, and a tap hands the row's device to onSelect, which here
     * is the section's onScanToggle.
     */
    override fun invoke(scope: LazyListScope) {
        // Keying rows by address keeps each row's state tied to its device as the list grows or
        // reorders. Addresses must be unique in the list, because LazyColumn rejects duplicate
        // keys.
        scope.items(devices, key = { it.address }) { device ->
            Column(Modifier.fillMaxWidth().clickable { onSelect(device) }) { DeviceSignalRow(dimens, device, colors).invoke(this) }
        }
    }
}
