package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** The licence welcome dialog's confirm button: closes the dialog, then runs the splash's completion. */
class SplashEffectLambda(private val state: MutableState<Boolean>, private val action: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The click action is rebuilt when the state object or the action instance changes;
        // otherwise the same instance reaches the button across recompositions.
        val onClick = remember(state, action) { ResetAndInvokeAction(NoArgAction { action() }, state) }
        renmeDorTextButton(onClick = { onClick.invoke() }) { Text("Continue") }
    }
}
