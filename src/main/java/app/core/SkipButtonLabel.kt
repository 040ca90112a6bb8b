package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Composable content of the "Skip" button
class SkipButtonLabel(
    /**
     * Supplies buttonSize for the button text.
     */
    val textStyles: TextStyles
) : @Composable (RowScope) -> Unit {

    /**
     * Content of the Skip button. The color is left unspecified, so the text takes the color the
     * button provides.
     */
    @Composable
    override fun invoke(rowScope: RowScope) {
            // Render "Skip" text using the button text size
            Text(
                text = "Skip",
                fontSize = this.textStyles.buttonSize
            )
    }
}
