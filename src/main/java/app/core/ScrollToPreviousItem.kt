/*
 * Animates a lazy list back by one item from the first visible one, and does nothing at index 0.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState

class ScrollToPreviousItem(
    private val listState: LazyListState) {
    suspend fun run() {
        val currentIdx = listState.firstVisibleItemIndex
        if (currentIdx > 0) {
            listState.animateScrollToItem(currentIdx - 1)
        }
    }
}
