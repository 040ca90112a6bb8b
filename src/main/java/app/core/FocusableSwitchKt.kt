/*
 * Wraps a Material switch in a focusable box so D-pad and keyboard users can focus it, toggle it
 * and move away from it. Focus changes update isFocused, which is passed to the ring, and scroll
 * the box into view. Key-down events for center or Enter flip the value, while up and down hand
 * focus to neighbours. When disabled, the switch ignores taps and keys, but the box can still take
 * focus.
 */
package app.core

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

// Switch inside a focusable container that draws a focus ring and can be toggled with keys
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FocusableSwitch(
	checked: Boolean,
	onCheckedChange: (Boolean) -> Unit,
	modifier: Modifier = Modifier,
	enabled: Boolean = true,
	colors: SwitchColors = SwitchDefaults.colors()
) {
	// Mirrors the box's focus state so the ring redraws when it changes.
	var isFocused by remember { mutableStateOf(false) }
	val bringIntoViewRequester = remember { BringIntoViewRequester() }
	val coroutineScope = rememberCoroutineScope()
	val focusManager = LocalFocusManager.current

	val container = modifier
		.bringIntoViewRequester(bringIntoViewRequester)
		.onFocusChanged { focusState ->
			isFocused = focusState.isFocused
			if (focusState.isFocused) {
				// bringIntoView suspends, so it is launched in the composition's scope each time
				// focus arrives.
				coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
			}
		}
		.focusRing(isFocused, RoundedCornerShape(16.dp), 2.dp, true)

	// Apply focus key handling
	val keyCombo: (KeyEvent) -> Boolean = { keyEvent ->
		when {
			// Key-up events pass through, so one press toggles only once.
			keyEvent.type != KeyEventType.KeyDown -> false
			keyEvent.key == Key.DirectionCenter || keyEvent.key == Key.Enter -> {
				// A disabled switch still consumes the key, so it goes no further.
				if (enabled) onCheckedChange(!checked)
				true
			}
			// moveFocus returns whether focus moved, so at an edge the event is left unconsumed.
			keyEvent.key == Key.DirectionDown -> focusManager.moveFocus(FocusDirection.Down)
			keyEvent.key == Key.DirectionUp -> focusManager.moveFocus(FocusDirection.Up)
			else -> false
		}
	}

	Box(
		modifier = container.onKeyEvent(keyCombo)
			.focusable()
			.padding(4.dp)
	) {
		// Passing null when disabled makes taps do nothing.
		Switch(
			checked = checked,
			onCheckedChange = if (enabled) onCheckedChange else null,
			modifier = Modifier,
			enabled = enabled,
			colors = colors
		)
	}
}
