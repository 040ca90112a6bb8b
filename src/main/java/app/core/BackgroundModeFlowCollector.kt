package app.core

import com.renmedor.android.data.model.AppSettings
import kotlinx.coroutines.flow.FlowCollector

/** Maps full app settings to the [Boolean] background-mode value downstream collectors see. */
internal class BackgroundModeFlowCollector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        // Every settings emission is forwarded, even when this field is unchanged.
        downstream.emit(value.backgroundModeEnabled)
    }
}
