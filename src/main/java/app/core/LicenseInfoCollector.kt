/*
 * Adapts a LicenseInfo collector to accept AppSettings, forwarding only the licenseInfo of each
 * emitted value downstream.
 */
package app.core

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.LicenseInfo
import kotlinx.coroutines.flow.FlowCollector

class LicenseInfoCollector(private val downstream: FlowCollector<LicenseInfo>) : FlowCollector<AppSettings> {

    override suspend fun emit(value: AppSettings) {
        downstream.emit(value.licenseInfo)
    }
}
