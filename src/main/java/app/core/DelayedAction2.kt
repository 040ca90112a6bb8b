/*
 * Waits 200 ms, then runs the callback; cancelling the wait skips it.
 */
package app.core

import kotlinx.coroutines.delay

suspend fun delayAndRun(onDelay: () -> Unit) {
    delay(200)
    onDelay()
}
