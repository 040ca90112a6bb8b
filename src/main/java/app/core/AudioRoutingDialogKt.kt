/*
 * Shows a dialog that lists audio devices and lets the user pick one by touch or by key
 * navigation. AudioRoutingDialog gathers dimensions, text styles, the focus manager and one
 * FocusRequester. It hands these, with the device list and callbacks, to AudioRoutingContent
 * inside a Compose Dialog, and a short delayed effect then asks that requester for focus.
 * AudioDeviceItem draws one row with an icon, a name, a mic and speaker pairing line and a check
 * mark. It reports both clicks and center or Enter key presses through onClick.
 */
@file:JvmName("AudioRoutingDialogKt")
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.material.icons.outlined.Bluetooth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import com.renmedor.android.audio.AudioDeviceType
import com.renmedor.android.audio.displayName
import kotlinx.coroutines.delay

/**
 * Focus moves automatically only if AudioRoutingContent attaches the requester created here to a
 * composed item.
 */
@Composable
fun AudioRoutingDialog(currentDevice: AudioDeviceType, availableDevices: List<AudioDeviceType>, onDeviceSelect: (AudioDeviceType) -> Unit, onDismiss: () -> Unit) {
    val dimens = rememberUIDimensions()
    val textStyles = rememberTextSizes()
    val focusManager = LocalFocusManager.current
    // remember keeps one FocusRequester across recompositions, so the effect and the item hold the
    // same object.
    val firstItemFocusRequester = remember { FocusRequester() }

    // Auto-focus first item when dialog opens
    LaunchedEffect(Unit) {
        // Waits 50 ms before asking for focus, because requestFocus throws IllegalStateException
        // while no composed modifier uses the requester. Keyed on Unit, this runs once while the
        // dialog stays in composition.
        delay(50)
        try {
            firstItemFocusRequester.requestFocus()
        } catch (e: IllegalStateException) {
            // No item holds the requester yet (or the list is empty); leave focus where it is.
        }
    }

    androidx.compose.ui.window.Dialog(onDismissRequest = onDismiss) {
        AudioRoutingContent(dimens, textStyles, availableDevices, currentDevice, onDeviceSelect, onDismiss, focusManager, firstItemFocusRequester)
    }
}

/**
 * Draws one device row. focusRequester defaults to null, and only the row that receives one can
 * take the initial focus.
 */
@Composable
fun AudioDeviceItem(type: AudioDeviceType, isSelected: Boolean, onClick: () -> Unit, dimens: UiDimensions, textStyles: TextStyles, focusManager: androidx.compose.ui.focus.FocusManager, focusRequester: FocusRequester? = null) {
    // Local focus flag written by onFocusChanged; it turns on the focus border and overrides the
    // background.
    var isFocused by remember { mutableStateOf(false) }

    // The when is used as a value, so it must cover every AudioDeviceType constant. A new constant
    // will not compile until it has a branch here and in the pairing text below.
    val deviceIcon: ImageVector = when(type) {
        AudioDeviceType.SPEAKER -> Icons.Filled.Speaker
        AudioDeviceType.WIRED_HEADSET -> Icons.Filled.Headset
        AudioDeviceType.BLUETOOTH -> Icons.Outlined.Bluetooth
        AudioDeviceType.ANDROID_AUTO -> Icons.Filled.DirectionsCar
        AudioDeviceType.UNKNOWN -> Icons.Filled.Help
    }

    // focusRequester and onFocusChanged come before clickable, whose focus target they act on.
    // padding comes last, so the border, background, click and key handling cover the whole row.
    // The background takes the first true case: a focused selected row is transparent with only
    // the border, while an unfocused selected row gets the accent at 10% alpha.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier).onFocusChanged { isFocused = it.isFocused }.focusBorder(isFocused, RoundedCornerShape(dimens.cornerSmall), dimens.focusBorderWidth, enabled = true).background(when { isFocused -> Color.Transparent; isSelected -> AppColors.accentColor.copy(alpha = 0.1f); else -> MaterialTheme.colorScheme.surface }).clickable { onClick() }
        .onKeyEvent { keyEvent ->
            if (keyEvent.type == KeyEventType.KeyDown && (keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter || keyEvent.key == Key.NumPadEnter)) {
                // Only key down of center, Enter or numpad Enter calls onClick and returns true to
                // consume the event. Key up and all other keys return false and keep propagating.
                onClick()
                true
            } else {
                false
            }
        }.padding(horizontal = dimens.paddingSmall, vertical = dimens.paddingMedium)) {

        // Device icon
        Icon(
            imageVector = deviceIcon,
            contentDescription = type.displayName(),
            modifier = Modifier.size(dimens.iconLarge),
            tint = if (isSelected) AppColors.accentColor else MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = Modifier.width(dimens.paddingLarge))

        // Device name
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = type.displayName(),
                color = if (isSelected) AppColors.accentColor else MaterialTheme.colorScheme.onSurface,
                fontSize = textStyles.titleSize,
                style = MaterialTheme.typography.bodyLarge
            )

            // Device info (mic + speaker pairing)
            Text(
                text = when(type) {
                    AudioDeviceType.SPEAKER -> "Loudspeaker + Internal mic"
                    AudioDeviceType.WIRED_HEADSET -> "Headset speaker + Headset mic"
                    AudioDeviceType.BLUETOOTH -> "Bluetooth speaker + Bluetooth mic"
                    AudioDeviceType.ANDROID_AUTO -> "Car speakers + Car mic"
                    AudioDeviceType.UNKNOWN -> "Unknown device"
                },
                color = if (isSelected)
                    AppColors.accentColor.copy(alpha = 0.7f)
                else
                    MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = textStyles.subtitleSize,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Check mark for selected
        if (isSelected) {
            // The check mark appears only on the selected row, on top of the accent tint on its
            // icon and text.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = "Selected",
                modifier = Modifier.size(dimens.iconMedium),
                tint = AppColors.accentColor
            )
        }
    }
}
