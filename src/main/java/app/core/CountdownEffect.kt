/*
 * Suspends while it counts currentSecondsState down to zero once per second, first resetting both
 * states when maxSeconds is larger.
 */
package app.core

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun CountdownEffect(
	maxSeconds: Int,
	maxSecondsState: MutableIntState,
	currentSecondsState: MutableIntState
) {
	// An equal or smaller maxSeconds keeps the current count running instead of restarting it.
	if (maxSeconds > maxSecondsState.intValue) {
		currentSecondsState.intValue = maxSeconds
		maxSecondsState.intValue = maxSeconds
	}
	while (currentSecondsState.intValue > 0) {
		delay(1000)
		currentSecondsState.intValue -= 1
	}
}
