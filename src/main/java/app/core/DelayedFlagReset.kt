/*
 * Suspends for two seconds and then clears the given flag; if the flag is already false, it
 * returns at once.
 */
package app.core

import androidx.compose.runtime.MutableState

suspend fun DelayedFlagReset(showNoPrintersMessageState: MutableState<Boolean>) {
    if (showNoPrintersMessageState.value) {
        kotlinx.coroutines.delay(2000) // Wait for 2 seconds
        showNoPrintersMessageState.value = false
    }
}
