package app.core

import com.renmedor.android.viewmodel.RadioViewModel

// ---- Steering wheel learn mode ------------------------------------------------------------------------------------------

/**
 * Stops an active steering wheel learn session, then updates the settings.
 */
suspend fun stopSteeringWheelLearning(trigger: String, host: RadioViewModel) {
    // The learn job is cancelled first; if none is running, the flag and result are still written.
    host.steeringWheelLearnJob?.cancel()
    host._isSteeringWheelLearning.value = false
    host.settingsRepository.setLearnedSteeringWheelAction(trigger)
    host.settingsRepository.dataStore.updateData { settings -> settings.copy(steeringWheelPTTEnabled = true) }
}
