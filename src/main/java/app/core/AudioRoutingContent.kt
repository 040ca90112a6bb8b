/*
 * Lays out the audio routing panel: a title, a subtitle, one AudioDeviceItem per device with
 * dividers between them, and a right-aligned close button that calls onDismiss. A row is marked
 * selected when its device equals selectedDevice. Clicking a row passes that device to
 * onDeviceSelected through a remembered DeviceSelectAction. Only the first row gets
 * firstFocusRequester, so the caller can move initial focus into the list.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.renmedor.android.audio.AudioDeviceType

@Composable
fun AudioRoutingContent(
    dimens: app.core.UiDimensions,
    textStyles: app.core.TextStyles,
    devices: List<AudioDeviceType>,
    selectedDevice: AudioDeviceType,
    onDeviceSelected: (AudioDeviceType) -> Unit,
    onDismiss: () -> Unit,
    focusManager: FocusManager,
    firstFocusRequester: FocusRequester?
) {
    Column(
        modifier = Modifier
            .padding(dimens.paddingXXL),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "Audio Routing",
            style = MaterialTheme.typography.headlineSmall,
            fontSize = textStyles.titleSize,
            color = MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.height(dimens.paddingSmall))

        Text(
            text = "Speaker Output & Microphone Input",
            style = MaterialTheme.typography.bodyMedium,
            fontSize = textStyles.bodySize,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        Spacer(modifier = Modifier.height(dimens.paddingLarge))

        // Device list
        devices.forEachIndexed { index, device ->
            val isSelected = device == selectedDevice
            // Keyed on both the callback and the device, so the same action object is reused
            // across recompositions until either of them changes.
            val onDeviceSelected1 = remember(onDeviceSelected, device) {
                DeviceSelectAction(
                    onDeviceSelected = onDeviceSelected,
                    device = device
                )
            }
            // Rows after the first get a null focus requester; with an empty device list, nothing
            // receives firstFocusRequester.
            AudioDeviceItem(
                type = device,
                isSelected = isSelected,
                onClick = onDeviceSelected1,
                dimens = dimens,
                textStyles = textStyles,
                focusManager = focusManager,
                focusRequester = if (index == 0) firstFocusRequester else null,
            )

            // The check compares each device with the last element by equality, so any earlier
            // device equal to the last one also gets no divider after it. For example, in [A, B,
            // A] only B is followed by a divider.
            if (device != devices.last()) {
                Divider(
                    modifier = Modifier.padding(vertical = dimens.paddingSmall),
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f)
                )
            }
        }

        // Gap before the close button, whose label comes from CloseButtonContent and is called
        // with the button's content scope as its argument.
        Spacer(modifier = Modifier.height(dimens.paddingLarge))

        // Close button
        renmeDorTextButton(
            onClick = onDismiss,
            modifier = Modifier.align(Alignment.End),
            content = { CloseButtonContent(textStyles)(this) }
        )


    }
}
