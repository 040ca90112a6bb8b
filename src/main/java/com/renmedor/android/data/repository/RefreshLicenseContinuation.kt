/*
 * Re-validates the stored license's email using this device's identity. On success it saves a
 * rebuilt LicenseInfo. It returns true only after that save, and every skipped, rejected or
 * exception path returns false.
 */
package com.renmedor.android.data.repository

import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import java.io.IOException

/**
 * Refreshes tier and device metadata from the validation API for an already-activated license.
 */
suspend fun LicenseRepository.refreshToken(): Boolean {
    return try {
        val storedLicense = fetchLicenseInfo()
        val email = storedLicense.email
        // A FREE license or one without an email has nothing to refresh, so no request is sent.
        if (storedLicense.tier == LicenseTier.FREE || email.isNullOrBlank()) {
            return false
        }

        val deviceId = deviceId()
        val deviceName = deviceName()
        val response = postValidation(
            email = email,
            deviceId = deviceId,
            deviceName = deviceName
        )
        if (!response.success) return false

        // A null or unrecognized tier maps to FREE, so a successful reply can downgrade the stored
        // license.
        val refreshedTier = when (response.tier?.uppercase()) {
            "PRO" -> LicenseTier.PRO
            "ADVANCED" -> LicenseTier.ADVANCED
            else -> LicenseTier.FREE
        }

        // Each null reply field keeps the stored value, and the original activatedAt is kept when
        // present; a reply without maxDevices keeps a stored limit of 3.
        val refreshedLicense = LicenseInfo(
            tier = refreshedTier,
            activatedAt = storedLicense.activatedAt ?: System.currentTimeMillis(),
            email = email,
            supporterName = response.supporterName ?: storedLicense.supporterName,
            supportLevel = response.deviceCount ?: storedLicense.supportLevel,
            currentDeviceId = deviceId,
            deviceLimit = response.maxDevices ?: storedLicense.deviceLimit,
            devices = response.devices ?: storedLicense.devices
        )
        settingsRepository.saveLicenseInfo(refreshedLicense)
        true
    } catch (_: IOException) {
        false
    } catch (_: Exception) {
        false
    }
}
