/*
 * Exposes a string flow by collecting the source flow through a MappedTextCollector that wraps the
 * downstream collector.
 */
package com.renmedor.android.viewmodel

import app.core.MappedTextCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedTextFlow(
    private val source: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MappedTextCollector(collector))
    }
}
