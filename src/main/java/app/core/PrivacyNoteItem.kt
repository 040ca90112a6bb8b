/*
 * Shows a centered, muted caption about microphone privacy as one lazy-list item, padded
 * horizontally by the large padding and with no vertical padding.
 */
package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PrivacyNoteItem(colors: TextStyles, dimens: UiDimensions) {
    val colors2 = colors
    val dimens2 = dimens
    Text(
        text = "RenmeDor respects your privacy. Microphone access is only used during active transmission.",
        modifier = Modifier.padding(horizontal = dimens2.paddingLarge, vertical = 0.dp),
        color = AppColors.mutedText,
        fontSize = colors2.captionSize,
        textAlign = TextAlign.Center
    )
}
