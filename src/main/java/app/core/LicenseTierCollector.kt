/*
 * Lets a LicenseTier collector take LicenseInfo values by passing on only each value's tier, so
 * other license fields never reach it.
 */
package app.core

import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import kotlinx.coroutines.flow.FlowCollector

class LicenseTierCollector(
    private val collector: FlowCollector<LicenseTier>,
) : FlowCollector<LicenseInfo> {
    override suspend fun emit(value: LicenseInfo) {
        collector.emit(value.tier)
    }
}
