package app.core

import com.renmedor.android.data.model.AppSettings
import kotlinx.coroutines.flow.FlowCollector

/** Maps steering wheel settings into a config for downstream processing. */
class SteeringWheelMapper(private val collector: FlowCollector<SteeringWheelPttConfig>) : FlowCollector<AppSettings> {
  override suspend fun emit(value: AppSettings) {
    // Every settings emission forwards a config, even when neither steering wheel field changed.
    collector.emit(SteeringWheelPttConfig(value.steeringWheelPTTEnabled, value.learnedSteeringWheelAction))
  }
}

/** Whether steering wheel PTT is on and the learned steering wheel action, as one value. */
data class SteeringWheelPttConfig(val enabled: Boolean, val learnedAction: String?)
