/*
 * Volume boost card with a header, a slider and a hint panel. The header shows an icon, a title,
 * and a readout of the gain in dB and as a linear factor. The slider covers -14 to +14 dB; it
 * writes the shared gain state and then reports the value to onGainChange. The readout is
 * recomputed from that state on each recomposition. Below the slider, the hint panel shows the RX
 * volume hint.
 */
package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlin.math.pow

@Composable
internal fun ColumnScope.VolumeBoostCard(
    dimens: UiDimensions,
    gainState: androidx.compose.runtime.MutableFloatState,
    onGainChange: (Float) -> Unit,
    colors: TextStyles
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(dimens.paddingLarge)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.VolumeUp,
                contentDescription = null,
                modifier = Modifier.size(dimens.iconLarge),
                tint = AppColors.primary
            )
            Spacer(modifier = Modifier.width(dimens.paddingSmall))
            Column {
                Text(
                    text = "Volume Boost",
                    fontSize = colors.titleFontSize,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.onSurface
                )
                // Converts dB to an amplitude ratio as 10^(dB/20), remembered per gain value. For
                // example, +6 dB gives about 2.00x and -14 dB about 0.20x.
                val linearGain = remember(gainState.floatValue) {
                    10.0.pow(gainState.floatValue / 20.0)
                }
                val label = when {
                    // Zero gets a fixed label with no sign. Positive values get an explicit plus
                    // sign, while negative values carry their own minus from formatting; for
                    // example, -3.5 shows "-3.5dB (0.67x)".
                    gainState.floatValue == 0f -> "0dB (1.0x)"
                    gainState.floatValue > 0 -> "+%.1fdB (%.2fx)".format(gainState.floatValue, linearGain)
                    else -> "%.1fdB (%.2fx)".format(gainState.floatValue, linearGain)
                }
                // The readout switches to the error color only below 0 dB.
                Text(
                    text = label,
                    fontSize = colors.valueFontSize,
                    fontWeight = FontWeight.Medium,
                    color = if (gainState.floatValue >= 0) AppColors.primary else MaterialTheme.colorScheme.error
                )
            }
        }
        Spacer(modifier = Modifier.height(dimens.paddingLarge))
        // Writes gainState before calling onGainChange with the same value, so the readout above
        // recomputes from the new gain. Under Material Slider step rules, 27 steps over -14..14
        // give 29 stops, one per whole dB.
        FocusableSlider(
            value = gainState.floatValue,
            onValueChange = {
                gainState.floatValue = it
                onGainChange(it)
            },
            modifier = Modifier.fillMaxWidth(),
            valueRange = -14.0f..14.0f,
            steps = 27,
            colors = SliderDefaults.colors(
                thumbColor = AppColors.primary,
                activeTrackColor = AppColors.primary,
                inactiveTrackColor = MaterialTheme.colorScheme.outline
            )
        )
        Spacer(modifier = Modifier.height(dimens.paddingMedium))
        // The hint content sits on a small-shaped surfaceVariant background below the slider.
        Surface(
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.surfaceVariant
        ) {
            RxVolumeHintContent(dimens = dimens, typography = colors)
        }
    }
}
