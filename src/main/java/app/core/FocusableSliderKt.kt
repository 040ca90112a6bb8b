package app.core

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Slider with keyboard control support and a focus border.
 * - Uses onValueChange directly for live updates (no local state drift).
 */
@Composable
fun FocusableSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    colors: SliderColors? = null
) {
    // If colors is null, the slider uses the Material defaults.
    val sliderColors = colors ?: SliderDefaults.colors()

    // Focus state stored in Compose state so it triggers recomposition when changed
    val focusedState = remember { mutableStateOf(false) }

    val ui = rememberUIDimensions()

    val focusManager = LocalFocusManager.current

    // Arrow keys move by one step, or by 5% of the range when the slider is continuous
    val stepValue =
        if (steps > 0) (valueRange.endInclusive - valueRange.start) / (steps + 1)
        else (valueRange.endInclusive - valueRange.start) * 0.05f

    // With the default 0..1 range, steps = 4 gives 0.2 per key press and steps = 0 gives 0.05.
    Box(modifier = modifier) {
        // The caller's modifier is applied to the Box. The Slider builds its own chain so that the
        // focus border and key handling stay on the slider.
        androidx.compose.material3.Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            steps = steps,
            enabled = enabled,
            colors = sliderColors,
            modifier = androidx.compose.ui.Modifier
                .onFocusChanged { fs -> focusedState.value = fs.isFocused }
                .focusBorder(
                    focusedState.value,
                    RoundedCornerShape(ui.cornerRadius),
                    ui.focusBorderWidth,
                    enabled
                )
                .onKeyEvent(
                    ArrowKeyHandler(
                        enabled = enabled,
                        focusManager = focusManager,
                        value = value,
                        stepValue = stepValue,
                        valueRange = valueRange,
                        onValueChange = onValueChange
                    )
                )
                .focusable(enabled)
        )
    }
}
