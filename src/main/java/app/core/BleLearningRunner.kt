/*
 * Ends BLE learning mode by clearing the learning flag, saving the chosen device, enabling BLE
 * push-to-talk and then stopping the monitor's scan.
 */
package app.core

import com.renmedor.android.viewmodel.RadioViewModel

class BleLearningRunner(private val settingKey: String, private val settingValue: String, private val viewModel: RadioViewModel) {
    suspend operator fun invoke() {
        viewModel._isBLELearning.value = false
        viewModel.settingsRepository.saveBleDevice(settingValue, settingKey)
        viewModel.settingsRepository.setBlePttEnabled(true)
        viewModel.blePTTMonitor.stopScan()
    }
}
