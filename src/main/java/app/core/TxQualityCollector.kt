/*
 * Lets a collector of TxQuality collect AppSettings by emitting each settings value's txQuality
 * downstream.
 */
package app.core

import com.renmedor.android.data.model.AppSettings
import kotlinx.coroutines.flow.FlowCollector

internal class TxQualityCollector(
    private val collector: FlowCollector<TxQuality>
) : FlowCollector<AppSettings> {
    override suspend fun emit(value: AppSettings) {
        collector.emit(value.txQuality)
    }
}
