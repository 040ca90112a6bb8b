/*
 * Animates the scroll state 100 px further, clamping at maxValue; for example, at 950 of a max of
 * 1000 it scrolls to 1000.
 */
package app.core

import androidx.compose.foundation.ScrollState

internal class ScrollByStepJob(
    private val scrollState: ScrollState,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val current = scrollState.value
        val maxValue = scrollState.maxValue
        // Scroll step in pixels
        val delta = 100
        val target = if (current + delta > maxValue) maxValue else current + delta
        scrollState.animateScrollTo(target)
    }
}
