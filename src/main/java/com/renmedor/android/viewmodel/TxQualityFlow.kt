/*
 * Turns the settings flow into a TxQuality flow through a TxQualityCollector; each collect call
 * subscribes to the source again from the start.
 */
package com.renmedor.android.viewmodel

import app.core.TxQuality
import app.core.TxQualityCollector
import com.renmedor.android.data.model.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TxQualityFlow(
    private val source: Flow<AppSettings>
) : Flow<TxQuality> {
    override suspend fun collect(collector: FlowCollector<TxQuality>) {
        source.collect(TxQualityCollector(collector))
    }
}
