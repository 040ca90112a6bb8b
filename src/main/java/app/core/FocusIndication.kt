package app.core

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** The outline that shows which control has D-pad or keyboard focus. */
object FocusIndication {
    /** Adds a border of [borderWidth] in the focus colour while [isFocused] and [enabled]. */
    fun focusBorder(modifier: Modifier, isFocused: Boolean, shape: Shape, borderWidth: Dp, enabled: Boolean = true): Modifier =
        if (isFocused && enabled) modifier.border(borderWidth, AppColors.focusBorder, shape) else modifier
}

fun Modifier.focusBorder(isFocused: Boolean, shape: Shape, borderWidth: Dp, enabled: Boolean = true): Modifier =
    FocusIndication.focusBorder(this, isFocused, shape, borderWidth, enabled)
