/*
 * Collects a Boolean connection flow. When the flow reports false while the radio state still says
 * connected, it disconnects, waits 500 ms and then stops the service.
 */
package app.core

import com.renmedor.android.viewmodel.RadioViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class RadioStateCollector2(
    private val viewModel: RadioViewModel
) : FlowCollector<Boolean> {

    suspend fun onConnectionChanged(connected: Boolean) {
        if (!connected && viewModel._radioState.value.connectionState == ConnectionState.CONNECTED) {
            viewModel.disconnect()
            delay(500)
            viewModel.serviceManager.stopService()
        }
    }

    override suspend fun emit(value: Boolean) {
        onConnectionChanged(value)
    }
}
