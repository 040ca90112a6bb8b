/*
 * Mirrors the combined TX and RX state into the view model's media session, and TX takes
 * precedence. While transmitting, only the TX status is set and the RX status is left as it was.
 * Otherwise TX is cleared and RX is switched on or off, with a missing station name sent as an
 * empty string.
 */
package app.core

import com.renmedor.android.viewmodel.RadioViewModel
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that updates media session based on combined TX/RX state. */
class RadioStateCollector(private val viewModel: RadioViewModel) : FlowCollector<Triple<Boolean, Boolean, String?>> {
    override suspend fun emit(value: Triple<Boolean, Boolean, String?>) {
        val texting = value.component1()
        val receiving = value.component2()
        val receivingStation = value.component3()
        if (texting) {
            viewModel.mediaSessionManager.updateTXStatus(true)
        } else {
            viewModel.mediaSessionManager.updateTXStatus(false)
            if (receiving) {
                viewModel.mediaSessionManager.updateRXStatus(true, receivingStation ?: "")
            } else {
                viewModel.mediaSessionManager.updateRXStatus(false)
            }
        }
    }
}
