/*
 * Renders the bold "Activate License" label inside a row, taking its text size from
 * palette.textStyleMain and its vertical padding from dimens.paddingSmall.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.ActivateButtonContent(
    palette: TextStyles,
    dimens: UiDimensions
) {
    Text(
        text = "Activate License",
        modifier = Modifier.padding(vertical = dimens.paddingSmall),
        fontSize = palette.textStyleMain,
        fontWeight = FontWeight.Bold
    )
}
