/*
 * Builds the body of a device management dialog as one vertically scrolling, padded column. It
 * shows a header row with a title and a close button, then a licence usage panel tinted by how
 * many devices are in use. Below that comes either an empty-list placeholder or one card per
 * device, and last a divider and a footer hint. Every value comes from the constructor fields,
 * which are read again on each composition. The close button carries the supplied focusRequester,
 * so focus can only be requested on it after this content has composed.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo
import java.text.SimpleDateFormat

/**
 * Column body of the device management dialog: header, licence usage, device list or placeholder,
 * then a footer hint.
 */
class DeviceManagementContent2(
    val dimens: UiDimensions,
    val devices: List<DeviceInfo>,
    val licenseInfo: LicenseInfo,
    val colors: TextStyles,
    val onClose: Function0<Unit>,
    val focusRequester: FocusRequester,
    val currentDeviceId: String,
    val dateFormat: SimpleDateFormat,
    val keyEventHandler: Function1<DeviceInfo, Unit>,
) {
    /**
     * Emits the whole tree on each call from a composable scope, so a change to the device list or
     * licence takes effect only through a new instance or recomposition.
     */
    @Composable
    operator fun invoke() {
        val companion = Modifier
        // Scrolling is applied before padding, so the padding scrolls along with the content;
        // because this is a plain Column and not a lazy list, every device card is composed at
        // once.
        val modifier = companion.fillMaxWidth().verticalScroll(rememberScrollState())
        val dimens = this.dimens
        val modifier1 = modifier.padding(dimens.paddingMedium)
        val alignment = Alignment
        val centerHorizontally = alignment.CenterHorizontally
        val arrangement = Arrangement
        // The gap of paddingSmall separates the header, dividers, usage panel, list and footer.
        val vertical = arrangement.spacedBy(dimens.paddingSmall)
        Column(modifier1, vertical, centerHorizontally) {
        val modifier2 = companion.fillMaxWidth()
        val spaceBetween = arrangement.SpaceBetween
        val centerVertically = alignment.CenterVertically
        // SpaceBetween pins the title to the start and the close button to the end of the
        // full-width row.
        Row(modifier2, spaceBetween, centerVertically) {
        val colors = this@DeviceManagementContent2.colors
        val titleSize = colors.titleFontSize
        val bold = FontWeight.Bold
        val theme = MaterialTheme
        Text("Manage Devices", color = theme.colorScheme.onSurface, fontSize = titleSize, fontWeight = bold)
        // Attaching the caller's focusRequester here lets focus be moved straight to the close
        // button, for example for key or D-pad navigation.
        val modifier3 = companion.focusRequester(focusRequester)
        // Remembered key handler for the close button, recreated when onClose changes
        val onClose = this@DeviceManagementContent2.onClose
        // The listener is rebuilt when a different onClose instance arrives, so a stale callback
        // is never kept.
        val onKey = remember(onClose) { { event: KeyEvent ->
            if (event.type == KeyEventType.KeyUp && (event.key == Key.Enter || event.key == Key.DirectionCenter)) { onClose(); true } else false } }
        // The handler consumes only key-up of Enter or the D-pad centre by returning true;
        // key-down and all other keys return false and keep propagating.
        val modifier4 = modifier3.onKeyEvent(onKey)
        // A normal click on the button calls the same onClose.
        IconButton(onClose, modifier4) { Icon(Icons.Default.Close, contentDescription = "Close") }
        }
        val theme = MaterialTheme
        Divider(color = theme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f))
        val devices = this@DeviceManagementContent2.devices
        val size = devices.size
        val licenseInfo = this@DeviceManagementContent2.licenseInfo
        // Tint the licence summary by whether all device slots are in use
        val usageColor = if (size >= licenseInfo.maxDevices) AppColors.error.copy(alpha = 0.2f) else AppColors.success.copy(alpha = 0.2f)
        val shape = RoundedCornerShape(dimens.cornerRadius)
        // The panel's text comes from DeviceManagementContent, which receives the same list,
        // licence, styles and dimensions.
        Surface(companion.fillMaxWidth(), shape, usageColor) { DeviceManagementContent(devices, licenseInfo, colors, dimens)() }
        // The usage panel above is still shown when the list is empty; only the cards are replaced
        // by this message.
        if (devices.isEmpty()) {
            val modifier5 = companion.fillMaxWidth().padding(dimens.paddingMedium)
            val center = alignment.Center
            Box(modifier5, center) {
            val bodySize = colors.bodyFontSize
            Text("No devices activated yet", color = theme.colorScheme.onSurfaceVariant, fontSize = bodySize, textAlign = TextAlign.Center)
            }
        } else {
            val modifier5 = companion.fillMaxWidth()
            val vertical1 = arrangement.spacedBy(dimens.spacingSmall)
            Column(modifier5, vertical1, alignment.Start) {
            for (info in devices) {
                // Only an exact string match with currentDeviceId marks a card as current, so
                // every device sharing that id is marked and none is marked when no id matches.
                val isCurrent = info.deviceId == currentDeviceId
                val keyEventHandler = this@DeviceManagementContent2.keyEventHandler
                // The callback is remembered per device and handler, and it captures this card's
                // DeviceInfo, so keyEventHandler is told which device to remove.
                val onRemove = remember(keyEventHandler, info) { { keyEventHandler(info) } }
                DeviceCard(info, isCurrent, dateFormat, dimens, colors, onRemove)
            }
            }
        }
        val theme1 = MaterialTheme
        Divider(color = theme1.colorScheme.onSurfaceVariant.copy(alpha = 0.2f))
        val captionSize = colors.captionFontSize
        // The footer hint is shown whether or not any devices exist.
        Text("Remove devices you no longer use to free up slots for new devices.", color = theme1.colorScheme.onSurfaceVariant, fontSize = captionSize, textAlign = TextAlign.Center)
        }
    }
}
