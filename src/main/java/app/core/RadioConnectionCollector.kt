package app.core

import com.renmedor.android.viewmodel.RadioViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * On true, stops RX and disconnects the RadioViewModel if it is connected, remembering
 * that it did so. On false, reconnects after a short delay if it disconnected earlier.
 */
class RadioConnectionCollector(
    val viewModel: RadioViewModel,
    val reconnecting: BooleanHolder
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Stop RX audio if it is active
            if (viewModel.audioManager.rxActive.value) viewModel.audioManager.stopRX(false)

            // Disconnect if connected and remember to reconnect later
            if (viewModel.networkManager.connectionState.value == ConnectionState.CONNECTED) {
                // Set before disconnecting, so the flag records that this collector caused the
                // disconnect.
                reconnecting.value = true
                viewModel.disconnect()
            } else {
                // Cleared so that a later false does not connect a radio that was already off.
                reconnecting.value = false
            }
        } else {
            // Reconnect if this collector disconnected earlier
            if (reconnecting.value) {
                // Cleared before the wait, so one false value triggers at most one connect.
                reconnecting.value = false
                // Waits 1000 ms. Collection is sequential, so the next value is handled only after
                // connect is called.
                delay(1000)
                viewModel.connect()
            }
        }
    }
}
