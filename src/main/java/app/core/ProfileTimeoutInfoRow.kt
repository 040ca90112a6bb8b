/*
 * Lays out one full-width row with a muted info icon, a small gap and a caption explaining the
 * timeout setting. Spacing and icon size come from dimens, the font size from colors, and the tint
 * from the Material theme.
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

class ProfileTimeoutInfoRow(
    val dimens: UiDimensions,
    val colors: TextStyles,
) {
    /**
     * Stateless apart from its fields, it takes no input and fires no callbacks.
     */
    @Composable
    operator fun invoke() {
        val companion = Modifier
        val dimens = this.dimens
        Row(modifier = companion.fillMaxWidth().padding(dimens.paddingSmall), verticalAlignment = Alignment.CenterVertically) {
            // The null content description marks the icon as decorative, so accessibility services
            // skip it and the caption alone carries the meaning.
            Icon(Icons.Default.Info, null, companion.size(dimens.iconSize), MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(companion.width(dimens.spacingSmall))
            Text("Time to wait (30-900s) before reverting to default TG when there's no traffic", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = colors.captionFontSize)
        }
    }
}
