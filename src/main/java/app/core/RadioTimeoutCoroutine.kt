/*
 * Runs AudioManagerShutdownAction for the view model, cancelling it with
 * TimeoutCancellationException after 5000 ms.
 */
package app.core

import com.renmedor.android.viewmodel.RadioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

class RadioTimeoutCoroutine(private val viewModel: RadioViewModel) {
    suspend fun run() =
        withTimeout(5000) {
            (AudioManagerShutdownAction(viewModel, null) as suspend CoroutineScope.() -> Any?)(this)
        }
}
