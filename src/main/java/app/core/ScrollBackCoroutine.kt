/*
 * Animates scrolling back by 100 pixels, clamped at zero, so a value of 40 goes to 0.
 */
package app.core

import androidx.compose.foundation.ScrollState

class ScrollBackCoroutine(
    private val scrollState: ScrollState) {
    suspend fun run() {
        scrollState.animateScrollTo((scrollState.value - 100).coerceAtLeast(0))

    }
}
