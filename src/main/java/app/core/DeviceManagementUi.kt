/*
 * Shows a dialog that lists devices, and for each device card a confirm alert before removal.
 * DeviceManagementDialog remembers one date format and one focus requester, and asks for focus
 * once on entry. It passes everything to DeviceManagementDialogContent and maps each chosen device
 * to its id for onDeviceSelected. DeviceCard keeps a remembered flag that it shares with the card
 * content and both alert buttons. onDismissRequest clears that flag, and the alert is composed
 * only while the flag is true.
 */
@file:JvmName("DeviceManagementUi")
package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.window.Dialog
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun DeviceManagementDialog(
    licenseInfo: LicenseInfo,
    devices: List<DeviceInfo> = emptyList(),
    label: String? = null,
    onDismiss: () -> Unit = {},
    onDeviceSelected: (String) -> Unit = {}
) {
    val dimensions = rememberUIDimensions()
    val textSizes = rememberTextSizes()
    val labelString = label
    val focusManager = LocalFocusManager.current

    // Remembered, so the formatter and the default locale it reads are created once while the
    // dialog stays composed, not on every recomposition.
    val dateFormat = remember { SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault()) }
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so the focus request runs once when the dialog enters composition and does
    // not run again on recomposition.
    LaunchedEffect(Unit) {
        FocusRequestEffect3(focusRequester)
    }

    Dialog(onDismissRequest = onDismiss) {
        // A null label becomes an empty title, and only the selected device's id is passed upward.
        DeviceManagementDialogContent(
            dimens = dimensions,
            focusManager = focusManager,
            onDismiss = onDismiss,
            devices = devices,
            license = licenseInfo,
            palette = textSizes,
            focusRequester = focusRequester,
            title = labelString.orEmpty(),
            dateFormat = dateFormat,
            onAction = { device -> onDeviceSelected(device.deviceId) }
        )
    }
}

@Composable
fun DeviceCard(
    info: DeviceInfo,
    isCurrentDevice: Boolean,
    dateFormat: SimpleDateFormat,
    dimensions: UiDimensions,
    textSizes: TextStyles,
    onRemove: () -> Unit
) {
    // Each card has its own flag, so opening one card's confirm alert leaves the other cards
    // unchanged.
    val showRemoveDialog = remember { mutableStateOf(false) }

    // The current device gets the accent color at 10% alpha; every other device uses the surface
    // variant color.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimensions.cardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = if (isCurrentDevice) AppColors.accent.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surfaceVariant)
    ) {
        DeviceCardComposable(
            dimens = dimensions,
            expanded = showRemoveDialog,
            isThisDevice = isCurrentDevice,
            device = info,
            colors = textSizes,
            dateFormat = dateFormat
        )
    }

    // Tapping outside or pressing back sets the flag to false, which removes the alert from
    // composition.
    if (showRemoveDialog.value) {
        AlertDialog(
            onDismissRequest = { showRemoveDialog.value = false },
            confirmButton = {
                ManageDevicesDialogRemove(
                    onRemove = onRemove,
                    showRemoveDialog = showRemoveDialog
                )
            },
            dismissButton = { ManageDevicesDialogCancel(showRemoveDialog = showRemoveDialog) },
            title = { ManageDevicesDialogTitle(textSizes = textSizes) },
            text = {
                ManageDevicesDialogDesc(
                    info = info,
                    textSizes = textSizes
                )
            },
            containerColor = MaterialTheme.colorScheme.surface,
            titleContentColor = MaterialTheme.colorScheme.onSurface,
            textContentColor = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
