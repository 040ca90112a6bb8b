/*
 * Parts of the remove-device confirmation: title, description, and the Remove and Cancel buttons.
 * Both buttons share the caller's showRemoveDialog state and close the confirmation by setting it
 * to false. Only Remove also runs onRemove.
 */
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

/** Confirms the removal: closes the confirmation and removes the device. */
@Composable
fun ManageDevicesDialogRemove(onRemove: () -> Unit, showRemoveDialog: MutableState<Boolean>) {
    // The flag is cleared before onRemove runs, so the confirmation is already set to close when
    // the removal starts.
    TextButton(onClick = { showRemoveDialog.value = false; onRemove() }) { Text("Remove", color = MaterialTheme.colorScheme.error) }
}

@Composable
fun ManageDevicesDialogCancel(showRemoveDialog: MutableState<Boolean>) {
    // Cancel only clears the flag and leaves the devices as they are.
    TextButton(onClick = { showRemoveDialog.value = false }) { Text("Cancel") }
}

@Composable
fun ManageDevicesDialogTitle(textSizes: TextStyles) {
    // Sizes come from the passed TextStyles rather than the theme typography, and only the Remove
    // label takes a theme colour.
    Text("Remove Device", fontSize = textSizes.titleSize, fontWeight = FontWeight.Bold)
}

@Composable
fun ManageDevicesDialogDesc(info: DeviceInfo, textSizes: TextStyles) {
    // The device name goes into the sentence as it stands. A device named Tablet reads "Are you
    // sure you want to remove Tablet?".
    Text("Are you sure you want to remove ${info.deviceName}? You can re-activate it later if needed.", fontSize = textSizes.bodySize)
}
