package app.core

import com.renmedor.android.viewmodel.RadioViewModel

/** Stops the current transmit session. */
class StopTransmitAction(private val viewModel: RadioViewModel) {
  suspend fun run() {
    // The stop goes through the view model's network manager. No state is kept here.
    viewModel.networkManager.stopTransmit()
  }
}
