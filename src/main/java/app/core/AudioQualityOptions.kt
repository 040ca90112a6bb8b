/*
 * Draws a settings section for picking the transmit quality: a header row with an icon, a title
 * and a caption for the current TxQuality, then a row of three equal-width chips, one per
 * TxQuality value. It keeps no state of its own. The caller passes the current quality in and
 * receives the chosen one through onQualityChange, so the highlighted chip changes only when the
 * caller recomposes with the new value.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.HighQuality
import androidx.compose.material.icons.filled.SignalCellularAlt
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ColumnScope.AudioQualityOptions(
    dimens: UiDimensions,
    textStyles: TextStyles,
    quality: TxQuality,
    onQualityChange: (TxQuality) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.paddingLarge),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it and the title text carries the meaning.
            Icon(
                Icons.Default.GraphicEq,
                contentDescription = null,
                modifier = Modifier.size(dimens.iconLarge),
                tint = AppColors.accent
            )
            Spacer(modifier = Modifier.width(dimens.paddingNormal))
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    "Audio Quality",
                    fontSize = textStyles.title,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.text
                )

                // The caption follows the current value. For example, STANDARD shows "20kb/s
                // Mediumband (6kHz)".
                Text(
                    when (quality) {
                        // This when has no else branch, so a new TxQuality value will not compile
                        // until it has a caption here.
                        TxQuality.LOW_LATENCY -> "16kb/s Narrowband (4kHz)"
                        TxQuality.STANDARD -> "20kb/s Mediumband (6kHz)"
                        TxQuality.ULTRA -> "32kb/s Wideband (8kHz) - ULTRA"
                    },
                    fontSize = textStyles.caption,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }

        Spacer(Modifier.height(dimens.paddingLarge))

        // Each chip has weight 1f, so each takes a third of the width left after the two
        // paddingSmall gaps. With 300dp and 8dp gaps, each chip gets (300 - 16) / 3 ≈ 94.7dp. Top
        // alignment keeps the chips level if their heights differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(dimens.paddingSmall)
        ) {
            // Selection is tested by equality with the current quality, so exactly one chip is
            // highlighted. Clicking reports that chip's value even when it is already selected.
            QualityChip(
                selected = quality == TxQuality.LOW_LATENCY,
                onClick = { onQualityChange(TxQuality.LOW_LATENCY) },
                label = "Low\nLatency",
                icon = Icons.Default.Speed,
                modifier = Modifier.weight(1f),
                dimens = dimens,
                textStyles = textStyles
            )

            QualityChip(
                selected = quality == TxQuality.STANDARD,
                onClick = { onQualityChange(TxQuality.STANDARD) },
                label = "Standard\nQuality",
                icon = Icons.Default.SignalCellularAlt,
                modifier = Modifier.weight(1f),
                dimens = dimens,
                textStyles = textStyles
            )

            QualityChip(
                selected = quality == TxQuality.ULTRA,
                onClick = { onQualityChange(TxQuality.ULTRA) },
                label = "Ultra\nFidelity",
                icon = Icons.Default.HighQuality,
                modifier = Modifier.weight(1f),
                dimens = dimens,
                textStyles = textStyles
            )
        }
    }
}
