package app.core

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Shows the indicator, then hides it after 2s unless it was shown again in the meantime. */
internal suspend fun autoHideCoroutine(
    show: Boolean,
    visible: MutableState<Boolean>,
    lastShownTime: MutableState<Long>
) {
    if (!show) {
        visible.value = false
        return
    }
    visible.value = true
    // If shown again within 2 s, lastShownTime is newer: shown at 0, again at 1500, check at 2000
    // gives 500, so it stays visible.
    delay(2000)
    if (System.currentTimeMillis() - lastShownTime.value >= 2000) {
        visible.value = false
    }
}
