/*
 * Draws one full-width, vertically centered info row: a small tinted info icon, a small gap, then
 * a fixed line of text about microphone gain. Padding, icon size and gap come from the injected
 * UiDimensions and the font size from TextStyles, so the row scales with those objects, while the
 * text itself is hard-coded.
 */
package app.core

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class MicGainInfoRow(
    private val dimens: UiDimensions,
    private val styles: TextStyles,
) {
    @Composable operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimens.paddingMedium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The null content description marks the icon as decorative, so accessibility services
            // read only the text beside it.
            Icon(Icons.Default.Info, null, Modifier.size(dimens.iconSmall), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.width(dimens.paddingSmall))
            Text(
                text = "Per-device microphone gain (20dB). Default 0dB.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = styles.bodyFontSize,
            )
        }
    }
}
