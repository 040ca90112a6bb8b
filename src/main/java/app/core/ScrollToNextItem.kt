package app.core

import androidx.compose.foundation.lazy.LazyListState

class ScrollToNextItem(
    private val listState: LazyListState) {
    suspend fun run() {
        val currentIdx = listState.firstVisibleItemIndex
        // At the last item there is no later one, so nothing scrolls.
        if (currentIdx < listState.layoutInfo.totalItemsCount - 1) {
            listState.animateScrollToItem(currentIdx + 1)
        }
    }
}
