/*
 * Draws a centred two-line label for use inside a row: a bold white title over a slightly faded
 * white subtitle. The caller sets the title size directly, while the subtitle reads only the
 * fontSize of the given subtitleStyle.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

@Composable
fun RowScope.ConnectButtonContent(
    title: String,
    titleFontSize: TextUnit,
    subtitleStyle: TextStyles,
    subtitle: String
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = Color.White,
            fontSize = titleFontSize,
            fontWeight = FontWeight.Bold
        )
        // Alpha 0.8 keeps the subtitle in the same white but visibly secondary to the title.
        Text(
            text = subtitle,
            color = Color.White.copy(alpha = 0.8f),
            fontSize = subtitleStyle.fontSize,
            fontWeight = FontWeight.Normal
        )
    }
}
