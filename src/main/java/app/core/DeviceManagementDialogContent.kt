/*
 * Shows the device management screen in a rounded, surface-colored card that fills the width and
 * 90% of the height and closes on Back or Escape. The card hands its body to
 * DeviceManagementContent2, passing the devices, license and callbacks straight through. The
 * current device is license.currentDeviceId, or title when that is null.
 */
package app.core

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.onKeyEvent
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo
import java.text.SimpleDateFormat

@Composable
fun DeviceManagementDialogContent(
    dimens: UiDimensions,
    focusManager: FocusManager,
    onDismiss: () -> Unit,
    devices: List<DeviceInfo>,
    license: LicenseInfo,
    palette: TextStyles,
    focusRequester: FocusRequester,
    title: String,
    dateFormat: SimpleDateFormat,
    onAction: (DeviceInfo) -> Unit
) {
    // Only the key-up of Back or Escape calls onDismiss and is consumed by returning true.
    // Key-down events and every other key return false and keep propagating. focusable() lets the
    // card receive key events.
    val modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight(0.9f)
        .padding(dimens.paddingMedium)
        .focusable()
        .onKeyEvent { if (it.type == KeyEventType.KeyUp && (it.key == Key.Back || it.key == Key.Escape)) { onDismiss(); true } else false }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimens.cornerLarge),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        // DeviceManagementContent2(...) builds a value that is then invoked with (). onAction goes
        // in as keyEventHandler.
        DeviceManagementContent2(
            dimens = dimens,
            devices = devices,
            licenseInfo = license,
            colors = palette,
            onClose = onDismiss,
            focusRequester = focusRequester,
            currentDeviceId = license.currentDeviceId ?: title,
            dateFormat = dateFormat,
            keyEventHandler = onAction
        )()
    }
}
