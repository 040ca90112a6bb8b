package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo
import java.text.SimpleDateFormat

/**
 * Body of the device management dialog: header with a close button, the licence's device usage,
 * one card per registered device (this device marked, each removable after a confirmation) or a
 * placeholder, and a footer hint.
 */
@Composable
fun DeviceManagementDialogBody(
    dimens: UiDimensions,
    devices: List<DeviceInfo>,
    licenseInfo: LicenseInfo,
    colors: TextStyles,
    onClose: () -> Unit,
    focusRequester: FocusRequester,
    currentDeviceId: String,
    dateFormat: SimpleDateFormat,
    onRemove: (DeviceInfo) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(dimens.paddingMedium),
        verticalArrangement = Arrangement.spacedBy(dimens.paddingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text("Manage Devices", fontSize = colors.titleSize, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            renmeDorIconButton(onClick = onClose, icon = Icons.Default.Close, contentDescription = "Close", focusRequester = focusRequester)
        }
        Divider(color = MaterialTheme.colorScheme.outline)
        Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surfaceVariant, shape = MaterialTheme.shapes.small) {
            Text("${devices.size} of ${licenseInfo.maxDevices} devices used (${licenseInfo.tierDisplayName})",
                modifier = Modifier.padding(dimens.paddingSmall), fontSize = colors.bodySize)
        }
        if (devices.isEmpty()) {
            Text("No devices activated yet", fontSize = colors.bodySize, color = MaterialTheme.colorScheme.onSurfaceVariant)
        } else {
            for (device in devices) {
                DeviceCard(device, device.deviceId == currentDeviceId, dateFormat, dimens, colors) { onRemove(device) }
            }
        }
        Text("Remove devices you no longer use to free up slots for new devices.",
            fontSize = colors.captionSize, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** Confirms the removal: closes the confirmation and removes the device. */
@Composable
fun ManageDevicesDialogRemove(onRemove: () -> Unit, showRemoveDialog: MutableState<Boolean>) {
    TextButton(onClick = { showRemoveDialog.value = false; onRemove() }) { Text("Remove", color = MaterialTheme.colorScheme.error) }
}

@Composable
fun ManageDevicesDialogCancel(showRemoveDialog: MutableState<Boolean>) {
    TextButton(onClick = { showRemoveDialog.value = false }) { Text("Cancel") }
}

@Composable
fun ManageDevicesDialogTitle(textSizes: TextStyles) {
    Text("Remove Device", fontSize = textSizes.titleSize, fontWeight = FontWeight.Bold)
}

@Composable
fun ManageDevicesDialogDesc(info: DeviceInfo, textSizes: TextStyles) {
    Text("Are you sure you want to remove ${info.deviceName}? You can re-activate it later if needed.", fontSize = textSizes.bodySize)
}
