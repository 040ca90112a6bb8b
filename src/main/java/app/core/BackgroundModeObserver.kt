/*
 * Reads the first emitted settings value; with background mode on, it tells the bound service the
 * app is not in the foreground, otherwise it disconnects the radio, waits 500 ms, then updates the
 * service state.
 */
package app.core

import com.renmedor.android.lifecycle.AppLifecycleObserver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class BackgroundModeObserver(private val observer: AppLifecycleObserver) {
    suspend fun run() {
        val backgroundModeEnabled = observer.settingsRepository.settingsFlow.first().backgroundModeEnabled
        if (backgroundModeEnabled) {
            observer.serviceManager.getBinder()?.getService()?.setAppForegroundState(false)
        } else {
            observer.radioViewModel?.disconnect()
            delay(500)
            observer.serviceManager.updateServiceState()
        }
    }
}
