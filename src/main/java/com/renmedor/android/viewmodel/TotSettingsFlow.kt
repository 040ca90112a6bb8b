/*
 * Turns the settings flow into a flow of time-out pairs by collecting it through a
 * TotSettingsCollector; RadioStateBuilder reads each pair as flag and seconds.
 */
package com.renmedor.android.viewmodel

import app.core.TotSettingsCollector
import com.renmedor.android.data.model.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TotSettingsFlow(
    private val source: Flow<AppSettings>
) : Flow<Pair<Boolean, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Int>>) {
        source.collect(TotSettingsCollector(collector))
    }
}
