package app.core

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The focus outline of key-driven (D-pad, POC keypad) screens: a border in the focus colour drawn
 * while the element has focus and the outline is enabled.
 */
fun Modifier.focusBorder(isFocused: Boolean, shape: Shape, width: Dp, enabled: Boolean = true): Modifier =
    if (isFocused && enabled) this.border(width, AppColors.focusBorder, shape) else this

/** The same outline under the name the switches use. */
fun Modifier.focusRing(isFocused: Boolean, shape: Shape, width: Dp, enabled: Boolean = true): Modifier =
    focusBorder(isFocused, shape, width, enabled)

/** The outline as a function of the modifier it extends, as the status card calls it. */
object FocusIndication {
    fun focusBorder(modifier: Modifier, isFocused: Boolean, shape: Shape, width: Dp, enabled: Boolean = true): Modifier =
        modifier.focusBorder(isFocused, shape, width, enabled)
}
