/*
 * Draws a delete icon labelled for accessibility as removing a device, with its tint chosen by the
 * enabled flag.
 */
package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun RemoveDeviceIcon(enabled: Boolean) {
            // When enabled, the tint is the theme's onSurfaceVariant at 30% alpha; otherwise it is
            // AppColors.RemoveIconTint.
            Icon(
                Icons.Default.Delete,
                contentDescription = "Remove device",
                tint = if (enabled) MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f) else AppColors.RemoveIconTint
            )
        }
