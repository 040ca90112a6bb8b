/*
 * Holds a serializable license record; its computed properties turn the tier into a display name,
 * device and profile limits and an activation flag, and format the activation timestamp.
 */
package com.renmedor.android.data.model

import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Serializable
data class LicenseInfo(
    val tier: LicenseTier = LicenseTier.FREE,
    val activatedAt: Long? = null,
    val email: String? = null,
    val supporterName: String? = null,
    val supportLevel: Int = 0,
    val currentDeviceId: String? = null,
    val deviceLimit: Int = 1,
    val devices: List<DeviceInfo> = emptyList(),
) {
    val tierDisplayName: String
        get() = when (tier) {
            LicenseTier.FREE -> "RenmeDor"
            LicenseTier.PRO -> "RenmeDor Pro"
            LicenseTier.ADVANCED -> "RenmeDor Advanced"
        }

    /**
     * Derived from tier alone, apart from the stored deviceLimit field; PRO gives 3.
     */
    val maxDevices: Int
        get() = when (tier) {
            LicenseTier.FREE -> 1
            LicenseTier.PRO -> 3
            LicenseTier.ADVANCED -> 5
        }

    val maxProfiles: Int
        get() = when (tier) {
            LicenseTier.FREE -> 2
            LicenseTier.PRO -> 5
            LicenseTier.ADVANCED -> 10
        }

    fun hasAdvancedFeatures(): Boolean = tier == LicenseTier.ADVANCED

    /**
     * Either paid tier, PRO or ADVANCED, counts as activated.
     */
    val isActivated: Boolean
        get() = tier != LicenseTier.FREE

    /** Activation date formatted as "MMM dd, yyyy". */
    val activationDate: String?
        get() {
            // A null activatedAt yields null, and Date reads the value as epoch milliseconds.
            val timestamp = activatedAt ?: return null
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            return sdf.format(Date(timestamp))
        }
}
