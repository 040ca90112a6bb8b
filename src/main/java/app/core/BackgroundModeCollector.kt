/*
 * Lets a nullable Boolean collector take AppSettings, passing on just each value's background-mode
 * flag.
 */
package app.core

import com.renmedor.android.data.model.AppSettings
import kotlinx.coroutines.flow.FlowCollector

class BackgroundModeCollector(
    private val collector: FlowCollector<Boolean?>,
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        collector.emit(value.backgroundModeEnabled)
    }
}
