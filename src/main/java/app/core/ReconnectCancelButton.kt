/*
 * Draws the cancel button's row content from the shared dimension and text-size values, using the
 * same icon size, gap and label size as the retry button.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Content of the reconnecting card's cancel button: a close icon and "Cancel". */
class ReconnectCancelButton(val dimens: UiDimensions, val typography: TextStyles) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // The icon has no content description, so accessibility reads only the "Cancel" text
        // beside it.
        Icon(Icons.Default.Close, null, Modifier.size(dimens.iconMedium))
        Spacer(Modifier.width(dimens.paddingTiny))
        Text("Cancel", fontSize = typography.labelMedium)
    }
}
