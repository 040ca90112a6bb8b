/*
 * Shuts the app down in order: the view model's shutdown, a one-second wait, removal of the task,
 * then process exit with status 0. If any step throws, it logs the error and exits with status 1.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import android.util.Log
import androidx.activity.ComponentActivity
import com.renmedor.android.viewmodel.RadioViewModel
import kotlin.system.exitProcess
import kotlinx.coroutines.delay

/** Shuts down the application cleanly and exits the process. */
class ShutdownAppAction(private val viewModel: RadioViewModel, private val activity: ComponentActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      viewModel.shutdownApp()
      delay(1000)
      // finishAndRemoveTask also drops the app from the recent-tasks list before the process ends.
      activity.finishAndRemoveTask()
      exitProcess(0)
    } catch (e: Exception) {
      Log.e("Navigation", "Error during shutdown: ${e.message}", e)
      exitProcess(1)
    }
  }
}
