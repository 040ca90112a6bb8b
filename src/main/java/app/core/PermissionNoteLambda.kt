/*
 * Renders one lazy-list item: a centred caption that points the user to the device Settings for
 * permissions.
 */
package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

/**
 * Note telling the user where permissions can be managed later.
 */
class PermissionNoteLambda(
    val textStyles: TextStyles
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Drawn in the foreground colour at alpha 0.7 and at the shared caption size, so it reads
        // as secondary text.
        Text(
            text = "You can manage permissions anytime in your device Settings",
            color = AppColors.Foreground.copy(alpha = 0.7f),
            fontSize = textStyles.caption,
            textAlign = TextAlign.Center
        )
    }
}
