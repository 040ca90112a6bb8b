package com.renmedor.android.viewmodel

import app.core.TxQualityCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects source through a new TxQualityCollector.
 */
internal class TxQualityFlow(
    private val source: Flow<Pair<FloatArray, Int>>
) : Flow<FloatArray> {
    override suspend fun collect(collector: FlowCollector<FloatArray>) {
        source.collect(TxQualityCollector(collector))
    }
}
