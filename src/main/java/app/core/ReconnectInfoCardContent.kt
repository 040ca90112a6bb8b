/*
 * Shows one row with a schedule icon and a fixed line listing reconnect retry delays, sized by the
 * injected dimensions and text styles. The class acts as a composable callable: the caller builds
 * it with dimensions and typography, then invokes it inside a composition. Icon and text both use
 * onSurfaceVariant, so the row reads as secondary information.
 */
package app.core

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Reconnect info card content
 */
internal class ReconnectInfoCardContent(
    private val dimens: UiDimensions,
    private val typography: TextStyles,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(dimens.paddingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, screen readers skip the icon and read only the text.
            Icon(
                imageVector = Icons.Default.Schedule,
                contentDescription = null,
                modifier = Modifier.size(dimens.iconSmall),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(dimens.paddingSmall))
            // The delays are fixed text; nothing here reads them from retry code.
            Text(
                text = "Retry delays: 1s → 15s → 30s → 60s",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = typography.bodySmall
            )
        }
    }
}
