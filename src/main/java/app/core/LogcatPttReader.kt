package app.core

import android.util.Log
import com.renmedor.android.hardware.HardwarePTTMonitor
import com.renmedor.android.service.RenmeDorService
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/** Reads logcat output for PTT events. */
class LogcatPttReader(private val monitor: HardwarePTTMonitor) {
  /**
   * Runs until the scope is cancelled or the logcat process ends. The process is stored on the
   * monitor.
   */
  suspend fun run(scope: CoroutineScope) {
    // Declared outside try so finally can close it.
    var reader: BufferedReader? = null
    try {
      // Run slightly above background priority
      android.os.Process.setThreadPriority(
        android.os.Process.THREAD_PRIORITY_BACKGROUND + android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE
      )

      // Clear logcat buffer
      Runtime.getRuntime().exec("logcat -c").waitFor()

      // Start logcat process - filter to WindowManager only
      // Use -v time format
      // Filter: WindowManager:D = debug level and above from WindowManager tag only
      // *:S = silence everything else
      monitor.logcatProcess = Runtime.getRuntime().exec(
        arrayOf("logcat", "-v", "time", "WindowManager:D", "*:S")
      )
      // The !! relies on the process assigned just above.
      reader = BufferedReader(InputStreamReader(monitor.logcatProcess!!.inputStream), 1024)

      // Read lines until cancelled
      while (scope.isActive) {
        // A null line means the timeout elapsed or the stream ended. Both go to the exit check
        // below.
        val line = withTimeoutOrNull(100) {
          reader?.readLine()
        }

        if (line != null) {
          // Match PTT events directly
          when {
            // This is a case-insensitive substring match, so any WindowManager line containing the
            // phrase counts.
            line.contains("PTT Button Pressed DOWN", ignoreCase = true) -> {
              // Fall back to the monitor when the service did not handle it
              if (!RenmeDorService.startTransmit()) {
                monitor.pressPtt()
              }
            }
            line.contains("PTT Button Pressed UP", ignoreCase = true) -> {
              // Fall back to the monitor when the service did not handle it
              if (!RenmeDorService.stopTransmit()) {
                monitor.releasePtt()
              }
            }
          }
        } else if (!scope.isActive || (monitor.logcatProcess?.isAlive == false)) {
          // A null process does not end the loop here, because null isAlive is not false.
          break
        }
      }
    } catch (e: Exception) {
      // Exceptions raised after cancellation are expected and are not logged.
      if (scope.isActive) {
        Log.e("HardwarePTTMonitor", "Error in logcat monitoring", e)
      }
    } finally {
      // Close errors are ignored so they cannot replace the original outcome.
      try { reader?.close() } catch (_: Exception) {}
    }
  }
}
