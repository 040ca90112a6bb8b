/*
 * Cancels the screen manager's running jobs, then starts the keep-screen-on collector in its scope
 * without waiting for it to finish.
 */
package app.core

import com.renmedor.android.ui.MainActivity
import kotlinx.coroutines.launch

class KeepScreenOnLauncher(private val activity: MainActivity) {
    suspend operator fun invoke() {
        val controller = activity.adaptiveScreenManager
        controller.cancelJobs()
        controller.scope.launch { KeepScreenOnCollector(controller).invoke() }
    }
}
