/*
 * Shows a hint row with an info icon and fixed text about the RX volume range. Sizes come from the
 * given dimensions and text styles, and both parts use the theme's muted surface color.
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
internal fun RxVolumeHintContent(
	dimens: UiDimensions,
	typography: TextStyles
) = Row(
	modifier = Modifier
		.fillMaxWidth()
		.padding(dimens.paddingMedium),
	verticalAlignment = Alignment.CenterVertically
) {
	// With no content description, screen readers skip the icon and read only the text.
	Icon(
		Icons.Default.Info,
		contentDescription = null,
		modifier = Modifier.size(dimens.iconSmall),
		tint = MaterialTheme.colorScheme.onSurfaceVariant
	)
	Spacer(Modifier.width(dimens.paddingSmall))
	// The range is a literal string, not read from any setting.
	Text(
		"Adjust RX volume: -14dB (0.2x) to +14dB (5x). Default 0dB (1x) provides natural volume.",
		fontSize = typography.bodySmall,
		color = MaterialTheme.colorScheme.onSurfaceVariant
	)
}
