/*
 * Waits 200 milliseconds and then runs the action, unless the coroutine is cancelled first.
 */
package app.core

internal suspend fun delayedInvokeAction(action: () -> Unit) {
    kotlinx.coroutines.delay(200)
    action()
}
