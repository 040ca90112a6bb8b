/*
 * Reads the stored license from the settings repository and sends license validation and device
 * removal requests to the backend over HTTP. Both network paths share one Json configuration and
 * one OkHttpClient, and each runs its blocking call on Dispatchers.IO. To validate,
 * validateLicense normalises the email, gathers this device's id and name, and hands them to
 * postValidation, which serialises, posts and decodes the reply. removeDevice follows the same
 * steps and then turns the decoded reply into a Result. licenseUrl can redirect both endpoints to
 * another host through a system property.
 */
package com.renmedor.android.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo
import app.core.SettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// Talks to the license backend (POST /api/validate) and reads the stored license from settings.
class LicenseRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val settingsRepository: SettingsRepository
) {
    /**
     * Unknown keys are ignored, so extra fields the backend adds do not make decoding fail.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Each of the three timeouts is 10 seconds. The calls made with this client block the thread,
     * which is why callers switch to Dispatchers.IO first.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    /** Emits the stored license tier whenever the settings change. */
    val tierFlow = settingsRepository.settingsFlow
        .map { it.licenseInfo }
        .map { it.tier }

    companion object {
        private const val VALIDATE_URL = "https://license-backend.example/api/validate"

        /** Runs and tests point both endpoints at this machine: -Drenmedor.license.url=http://127.0.0.1:8081 */
        private fun licenseUrl(defaultUrl: String): String =
            System.getProperty("renmedor.license.url")?.let { it.trimEnd('/') + URI(defaultUrl).path } ?: defaultUrl
    }

    // Falls back to a time-based id when no Android ID is available.
    @SuppressLint("HardwareIds")
    internal fun deviceId(): String =
        Settings.Secure.getString(
            /* resolver = */ context.contentResolver,
            /* name = */ Settings.Secure.ANDROID_ID
        )
            ?: "unknown-${System.currentTimeMillis()}"

    // Device name in "Brand Model" form.
    internal fun deviceName(): String {
        // Only the first character is upper-cased, so "xy" becomes "Xy".
        val brand = Build.MANUFACTURER.replaceFirstChar { it.uppercase() }
        val model = Build.MODEL
        // A model that already starts with the brand is not prefixed again: brand "Xy" with model
        // "xy 5" gives "Xy 5", while model "Pro 5" gives "Xy Pro 5".
        return if (model.startsWith(brand, ignoreCase = true)) model.replaceFirstChar { it.uppercase() }
        else "$brand $model"
    }

    // MARK: - Public API

    /**
     * Validates the user's email against the license backend for this device.
     *
     * @param email             The entered license email (case-insensitive).
     * @param customDeviceName  Name reported for this device; blank uses the device's own name.
     */
    suspend fun validateLicense(email: String, customDeviceName: String): Result<ValidationResponse> =
        withContext(Dispatchers.IO) {
            // Any exception thrown inside, including the empty-body IOException and decoding
            // errors, becomes a Result.failure rather than propagating.
            runCatching {
                val normalised = email.lowercase().trim()
                postValidation(
                    normalised,
                    deviceId(),
                    customDeviceName.ifBlank { deviceName() }
                )
            }
        }

    /**
     * Returns the currently stored [LicenseInfo].
     */
    suspend fun fetchLicenseInfo(): LicenseInfo =
        settingsRepository.settingsFlow.first().licenseInfo

    /** Returns the current tier. */
    suspend fun fetchTier() =
        fetchLicenseInfo().tier

    // MARK: - Private HTTP helper

    internal fun postValidation(email: String, deviceId: String, deviceName: String): ValidationResponse {
        // The body is the ValidationRequest encoded as JSON with the application/json media type.
        val body = json
            .encodeToString(ValidationRequest.serializer(), ValidationRequest(email, deviceId, deviceName))
            .toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(licenseUrl(VALIDATE_URL))
            .post(body)
            .build()
        // The HTTP status is not inspected. Any JSON body, including one from an error status, is
        // decoded, and missing fields take ValidationResponse's defaults.
        val response = httpClient.newCall(request).execute()
        // A null body is turned into an IOException here.
        val responseBody = response.body?.string()
            ?: throw IOException("Empty response body")
        return json.decodeFromString(ValidationResponse.serializer(), responseBody)
    }

    /**
     * Posts licenseKey and deviceId to the remove-device endpoint. The Result holds a message string
     * on success and the exception on failure.
     */
    suspend fun removeDevice(licenseKey: String, deviceId: String): Result<String> =
        withContext(Dispatchers.IO) {
            try {
                // licenseKey is sent in the request's email field.
                val requestJson = json.encodeToString(RemoveDeviceRequest.serializer(),
                    RemoveDeviceRequest(licenseKey, deviceId))
                val request = Request.Builder()
                    .url(licenseUrl("https://backend.example/api/remove-device"))
                    .post(requestJson.toRequestBody("application/json".toMediaType())).build()
                val body = httpClient.newCall(request).execute().body
                val responseJson = body?.string() ?: throw IOException("Empty response body")
                val response = json.decodeFromString(RemoveDeviceResponse.serializer(), responseJson)
                // An unsuccessful response that still carries only a message is treated as success.
                if (!response.success && (response.error != null || response.message == null)) {
                    // Example: success=false with error "x" fails with "x". success=false with
                    // neither error nor message fails with "Failed to remove device".
                    Result.failure(Exception(response.error ?: "Failed to remove device"))
                } else {
                    // Example: success=true with no message succeeds with "Device removed
                    // successfully".
                    Result.success(response.message ?: "Device removed successfully")
                }
            } catch (e: IOException) {
                // The IOException catch comes before the general one, so network failures get the
                // "Network error: " prefix. The new exception carries only the original message,
                // not the original cause.
                Log.e("LicenseRepository", "Network error removing device", e)
                Result.failure(IOException("Network error: " + e.message))
            } catch (e: Exception) {
                Log.e("LicenseRepository", "Error removing device", e)
                // Other exceptions, such as decoding errors, are returned unchanged.
                Result.failure(e)
            }
        }

    // ── DTOs ─────────────────────────────────────────────────────────────────

    @Serializable
    data class ValidationRequest(
        val email: String,
        val deviceId: String,
        val deviceName: String
    )

    /**
     * Every field has a default, so partial replies decode, and a reply without success counts as
     * false.
     */
    @Serializable
    data class ValidationResponse(
        val success: Boolean = false,
        val tier: String? = null,
        val maxDevices: Int? = null,
        val maxProfiles: Int? = null,
        val deviceCount: Int? = null,
        val supporterName: String? = null,
        val purchaseDate: String? = null,
        val isNewDevice: Boolean? = null,
        val isOwner: Boolean? = null,
        val error: String? = null,
        val devices: List<DeviceInfo>? = null,
        val retryAfter: Int? = null
    )

    /**
     * Its field is named email, but removeDevice fills it with licenseKey.
     */
    @Serializable
    data class RemoveDeviceRequest(
        val email: String,
        val deviceId: String
    )

    /**
     * success defaults to false, so a reply that omits it goes through removeDevice's failure
     * check.
     */
    @Serializable
    data class RemoveDeviceResponse(
        val success: Boolean = false,
        val message: String? = null,
        val deviceCount: Int? = null,
        val maxDevices: Int? = null,
        val error: String? = null
    )

    // ── Result types ─────────────────────────────────────────────────────────

    sealed class ValidationResult {
        /**
         * Success carries the LicenseInfo, while each of the other cases carries only a message
         * string.
         */
        data class Success(val licenseInfo: LicenseInfo) : ValidationResult()
        data class InvalidCode(val message: String) : ValidationResult()
        data class InvalidFormat(val message: String) : ValidationResult()
        data class NetworkError(val message: String) : ValidationResult()
    }

}
