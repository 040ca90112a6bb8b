/*
 * Shows a fixed, non-interactive hint row: an info icon, a small gap and text explaining the
 * priority suffixes used in a comma-separated list. Only dimens and palette affect it, and they
 * set the padding, icon size and font size.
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

@Composable
fun ProfilePriorityHintContent(dimens: UiDimensions, palette: TextStyles) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so screen readers announce only
        // the hint text.
        Icon(
            imageVector = Icons.Default.Info,
            contentDescription = null,
            modifier = Modifier.size(dimens.iconSmall),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Spacer(modifier = Modifier.width(dimens.paddingSmall))
        // The newline splits the hint into a line naming the list format and a line listing the
        // three priority levels.
        Text(
            text = "Comma-separated list with priorities:\nTG++ (high), TG+ (medium), TG- or TG (low)",
            fontSize = palette.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
