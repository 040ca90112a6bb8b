/*
 * Animates the given lazy list back to its first item and suspends until the scroll finishes.
 */
package app.core

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTopEffect(listState: LazyListState) {
    listState.animateScrollToItem(0)
}
