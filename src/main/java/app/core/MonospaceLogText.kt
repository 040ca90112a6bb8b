/*
 * Shows log text in a monospace font inside a padded column, stretched to full width, with the
 * padding and font size taken from the passed dimension and style holders.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

@Composable
fun MonospaceLogText(uiDimensions: UiDimensions, textStyles: TextStyles, text: String) {
    Column(
        Modifier.padding(uiDimensions.paddingMedium),
        verticalArrangement = Arrangement.Top
    ) {
        // The color is fixed and ignores the theme, so the text looks the same in light and dark
        // schemes.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF00FF00),
            fontSize = textStyles.smallText,
            fontFamily = FontFamily.Monospace
        )
    }
}
