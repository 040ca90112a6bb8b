/*
 * Turns key-down events into actions for a scrollable screen. The up and down arrows launch a
 * coroutine that animates the scroll by 200 px. The confirm keys open the system screen for the
 * exact-alarm permission on Android 12 and later. These keys return true so the caller can stop
 * propagation; every other key, and every key-up event, returns false.
 */
package app.core

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KeyScrollHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val scrollState: ScrollState
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent) : Boolean {
        var handled = false
        if (keyEvent.type == KeyEventType.KeyDown) {
            when (keyEvent.key) {
                Key.DirectionUp -> {
                    // The target is clamped at zero, so from a scroll value of 150 the target is 0
                    // rather than -50.
                    scope.launch { scrollState.animateScrollTo((scrollState.value - 200).coerceAtLeast(0)) }
                    handled = true
                }
                Key.DirectionDown -> {
                    scope.launch { scrollState.animateScrollTo(scrollState.value + 200) }
                    handled = true
                }
                Key.Enter, Key.NumPadEnter, Key.DirectionCenter, Key.Spacebar -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                        context.startActivity(intent)
                    }
                    // The confirm keys count as handled even below Android 12, where they do
                    // nothing.
                    handled = true
                }
                else -> {}
            }
        }
        return handled
    }
}
