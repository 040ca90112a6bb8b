package app.core

import kotlinx.coroutines.delay

/** Delays execution of an action by a short period. */
class DelayedAction(private val action: () -> Unit) {
  suspend fun run() {
    // If the coroutine is cancelled during the 200 ms wait, action never runs.
    delay(200)
    action()
  }
}
