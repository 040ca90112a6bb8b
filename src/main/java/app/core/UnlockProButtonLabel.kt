/*
 * Supplies the content of a button row: a single bold label that invites the user to unlock the
 * Pro tier, sized from the shared label style.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

class UnlockProButtonLabel(
    val textStyles: TextStyles,
    val dimens: UiDimensions
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Small vertical padding from the shared dimensions keeps the label clear of the button's
        // edges.
        Text(
            text = "Unlock Relaywave Pro",
            modifier = Modifier.padding(vertical = dimens.paddingSmall),
            fontSize = textStyles.labelSize,
            fontWeight = FontWeight.Bold
        )
    }
}
