/*
 * Shows the centred explanatory sentence at the top of the permissions list. It uses the shared
 * body font size, the secondary text colour and horizontal medium padding.
 */
package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

/** "To provide the best radio communication experience…" intro line. */
@Composable
internal fun LazyItemScope.PermissionsIntroItem(colors: TextStyles, dimens: UiDimensions) {
    // The string is a fixed literal, so changing the wording or the app name means editing it
    // here.
    Text(
        text = "To provide the best radio communication experience, RenmeDor needs the following permissions:",
        fontSize = colors.fontSizeBody,
        color = AppColors.secondaryText,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(horizontal = dimens.paddingMedium)
    )
}
