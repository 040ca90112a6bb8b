/*
 * Launches ShutdownAppAction with the radio view model and activity on the given scope when
 * invoked, and returns without waiting for it.
 */
package app.core

import androidx.activity.ComponentActivity
import com.renmedor.android.viewmodel.RadioViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenRadioAction(
    private val scope: CoroutineScope,
    private val radioViewModel: RadioViewModel,
    private val activity: ComponentActivity
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = ShutdownAppAction(radioViewModel, activity))
    }
}
