package app.core

import com.renmedor.android.data.model.AppSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

/**
 * Flow collector that forwards the TOT settings (enabled, duration) of each AppSettings as a pair.
 */
class TotSettingsCollector(
    val downstream: FlowCollector<Pair<Boolean, Int>>
) : FlowCollector<AppSettings> {

    /**
     * Emits on every settings value, even when both fields are unchanged. For example, (true,
     * 180).
     */
    override suspend fun emit(value: AppSettings) =
        downstream.emit(Pair(value.totEnabled, value.totDuration))
}
