/*
 * Renders four level sliders (internal mic, wired headset, Bluetooth, Android Auto) in one padded
 * column, with an info row on a tinted surface at the bottom. Each slider reads its value from a
 * MutableFloatState that the caller owns. On change, the slider writes the new value into that
 * state first and then passes it to the matching callback. This keeps the shown value current even
 * if the callback does nothing with it. The composable only reads and writes these states and
 * never creates them.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Headset
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier

/** Card content with a level slider for each audio device type. */
@Composable
fun ColumnScope.AudioSettingsCard(
    dimens: UiDimensions,
    micLevel: MutableFloatState,
    onMicLevelChange: (Float) -> Unit,
    typography: TextStyles,
    headsetLevel: MutableFloatState,
    onHeadsetLevelChange: (Float) -> Unit,
    bluetoothLevel: MutableFloatState,
    onBluetoothLevelChange: (Float) -> Unit,
    carLevel: MutableFloatState,
    onCarLevelChange: (Float) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(dimens.paddingLarge),
        verticalArrangement = Arrangement.Top
    ) {
        // Because the state is written before onMicLevelChange runs, the next recomposition reads
        // the new micLevel.floatValue and the thumb follows the drag. The other three sliders
        // repeat this order with their own state and callback.
        MicGainSlider(
            label = "Internal Mic",
            icon = Icons.Default.Mic,
            value = micLevel.floatValue,
            onValueChange = { val v = it; micLevel.floatValue = v; onMicLevelChange(v) },
            dimens = dimens,
            typography = typography
        )
        // Each gap between sliders is a spacer, divider and spacer group: a borderThin line in the
        // outline color with paddingLarge above and below it. After the last slider there is only
        // a paddingMedium spacer before the info surface.
        Spacer(Modifier.height(dimens.paddingLarge))
        Divider(thickness = dimens.borderThin, color = MaterialTheme.colorScheme.outline)
        Spacer(Modifier.height(dimens.paddingLarge))
        MicGainSlider(
            label = "Wired Headset",
            icon = Icons.Default.Headset,
            value = headsetLevel.floatValue,
            onValueChange = { val v = it; headsetLevel.floatValue = v; onHeadsetLevelChange(v) },
            dimens = dimens,
            typography = typography
        )
        Spacer(Modifier.height(dimens.paddingLarge))
        Divider(thickness = dimens.borderThin, color = MaterialTheme.colorScheme.outline)
        Spacer(Modifier.height(dimens.paddingLarge))
        MicGainSlider(
            label = "Bluetooth",
            icon = Icons.Default.Bluetooth,
            value = bluetoothLevel.floatValue,
            onValueChange = { val v = it; bluetoothLevel.floatValue = v; onBluetoothLevelChange(v) },
            dimens = dimens,
            typography = typography
        )
        Spacer(Modifier.height(dimens.paddingLarge))
        Divider(thickness = dimens.borderThin, color = MaterialTheme.colorScheme.outline)
        Spacer(Modifier.height(dimens.paddingLarge))
        MicGainSlider(
            label = "Android Auto",
            icon = Icons.Default.DirectionsCar,
            value = carLevel.floatValue,
            onValueChange = { val v = it; carLevel.floatValue = v; onCarLevelChange(v) },
            dimens = dimens,
            typography = typography
        )
        Spacer(Modifier.height(dimens.paddingMedium))
        Surface(
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.surfaceVariant
        ) {
            // The result of MicGainInfoRow(dimens, styles) is invoked at once with (), so the
            // content it emits is placed inside this Surface.
            MicGainInfoRow(dimens = dimens, styles = typography)()
         }
     }
}
