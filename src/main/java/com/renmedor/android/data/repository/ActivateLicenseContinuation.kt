/*
 * Normalizes and format-checks a supporter email, then posts it with this device's identity for
 * validation. A successful reply's tier is mapped onto LicenseTier and saved as a new license, and
 * the welcome flag is raised. Network and other exceptions raised during the call are caught and
 * returned as ValidationResult values.
 */
package com.renmedor.android.data.repository

import android.util.Log
import android.util.Patterns
import com.renmedor.android.data.model.LicenseInfo
import com.renmedor.android.data.model.LicenseTier
import java.io.IOException

/**
 * Validates a BuyMeACoffee supporter email and stores the resulting license.
 */
suspend fun LicenseRepository.activateLicense(rawEmail: String): LicenseRepository.ValidationResult {
    val email = rawEmail.trim().lowercase()
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        return LicenseRepository.ValidationResult.InvalidFormat(
            "Invalid email format. Please enter your BuyMeACoffee supporter email."
        )
    }

    // Device identity is read once and reused, so the ID sent to the server is the one stored as
    // currentDeviceId.
    val deviceId = deviceId()
    val deviceName = deviceName()

    return try {
        val response = postValidation(
            email = email,
            deviceId = deviceId,
            deviceName = deviceName
        )

        if (!response.success) {
            // retryAfter is divided by 60 for the minutes shown, so a retryAfter of 120 reads
            // "Please wait 2 minutes".
            val errorMsg = if (response.retryAfter != null) {
                "${response.error ?: "Too many attempts"}. Please wait ${response.retryAfter / 60} minutes."
            } else {
                response.error ?: "License validation failed"
            }
            return LicenseRepository.ValidationResult.InvalidCode(errorMsg)
        }

        // Matching is case-insensitive; a null or unrecognized tier becomes FREE even when the
        // reply reports success.
        val tier = when (response.tier?.uppercase()) {
            "PRO" -> LicenseTier.PRO
            "ADVANCED" -> LicenseTier.ADVANCED
            else -> LicenseTier.FREE
        }

        // A missing maxDevices defaults to a one-device limit, and a missing device list becomes
        // empty.
        val licenseInfo = LicenseInfo(
            tier = tier,
            activatedAt = System.currentTimeMillis(),
            email = email,
            supporterName = response.supporterName,
            supportLevel = response.deviceCount ?: 0,
            currentDeviceId = deviceId,
            deviceLimit = response.maxDevices ?: 1,
            devices = response.devices ?: emptyList()
        )

        // Both writes happen only after a successful reply, so a rejected or failed validation
        // saves nothing.
        settingsRepository.saveLicenseInfo(licenseInfo)
        settingsRepository.setShowLicenseWelcomeMessage(true)

        LicenseRepository.ValidationResult.Success(licenseInfo)

    } catch (e: IOException) {
        Log.e("LicenseRepository", "Network error during license validation", e)
        // IOException is caught before the general Exception, so connectivity problems become
        // NetworkError while any other failure becomes InvalidCode.
        LicenseRepository.ValidationResult.NetworkError(
            "Network error: ${e.message}. Please check your internet connection."
        )
    } catch (e: Exception) {
        Log.e("LicenseRepository", "Error during license validation", e)
        LicenseRepository.ValidationResult.InvalidCode("Validation error: ${e.message}")
    }
}
