package com.renmedor.android.network

import app.core.RolinkApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Manages fetching the real talker callsign from rolink.network API.
 * Polls about 0.5s, 2s and 5s after the fetch starts to capture the real user
 * who dialed in behind a gateway callsign (EchoLink-X, ZelloLink, etc).
 */
@Singleton
class RolinkApiManager @Inject constructor() {

    companion object {
        private const val TAG = "RolinkApiManager"
        private const val API_BASE_URL = "https://rolink.network/"
        private val GATEWAY_CALLSIGNS = setOf(
            "N0CALL-X",
            "EchoLink-X",
            "ZelloLink",
            "BrandMeister",
            "TG22603"
        )
        private const val MAX_API_FETCH_ATTEMPTS = 3
    }

    /**
     * The IO dispatcher suits the blocking execute() call. SupervisorJob keeps one failed fetch
     * from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var apiJob: Job? = null
    private var qsoStartTime: Long = 0
    private var apiFetchAttempts = 0
    private var lastAPICallsign: String = ""

    private val gson = com.google.gson.GsonBuilder()
        .setLenient()
        .create()

    private val okHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    // Runs and tests point the look-up at this machine: -Drenmedor.rolink.url=http://127.0.0.1:8082/
    private val rolinkApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("renmedor.rolink.url") ?: API_BASE_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(RolinkApi::class.java)

    /**
     * Check if the current callsign is a gateway and start
     * fetching the real talker from the API.
     *
     * @param hostname the reflector hostname (must be rolink.network)
     * @param callsign the callsign of the current talker
     * @param onUpdate callback invoked when a new real callsign is found
     */
    fun checkAndFetchCallsign(
        hostname: String,
        callsign: String,
        onUpdate: (String) -> Unit
    ) {
        // Only act on rolink.network reflectors with known gateway callsigns
        if (!hostname.equals("rolink.network", ignoreCase = true)) return
        // The match is exact and case-sensitive, so any callsign not in GATEWAY_CALLSIGNS starts
        // no polling.
        if (callsign !in GATEWAY_CALLSIGNS) return

        // This cancels any running poll chain and resets its state, so two chains never share
        // apiFetchAttempts.
        stopFetch()
        apiFetchAttempts = 0
        qsoStartTime = System.currentTimeMillis()
        lastAPICallsign = ""

        scheduleNextFetch(callsign, onUpdate)
    }

    /**
     * Stop any in-progress API fetching.
     */
    fun stopFetch() {
        apiJob?.cancel()
        apiJob = null
        lastAPICallsign = ""
        apiFetchAttempts = 0
        qsoStartTime = 0
    }

    private fun scheduleNextFetch(stationId: String, onRealCallsign: (String) -> Unit) {
        if (apiFetchAttempts >= MAX_API_FETCH_ATTEMPTS) return

        val elapsed = System.currentTimeMillis() - qsoStartTime
        // Delays count from qsoStartTime rather than from the previous fetch, so attempts land
        // near 0.5s, 2s and 5s. If the first fetch ends at 800 ms, the second waits 1200 ms. A
        // deadline already past gives 0.
        val remainingDelay = when (apiFetchAttempts) {
            0 -> 500L  // first attempt always waits 0.5s
            1 -> maxOf(0L, 2000L - elapsed)
            2 -> maxOf(0L, 5000L - elapsed)
            else -> return
        }

        // Each scheduled step replaces apiJob, so stopFetch() cancels whichever step is current.
        apiJob = scope.launch {
            if (remainingDelay > 0) {
                delay(remainingDelay)
            }
            fetchTalker(stationId) { name -> if (isActive) onRealCallsign(name) }
            // The count rises only after the fetch returns, so the next scheduleNextFetch picks
            // the following delay. A stopFetch() during the fetch cancelled this step: no next one.
            if (!isActive) return@launch
            apiFetchAttempts++
            if (isActive && apiFetchAttempts < MAX_API_FETCH_ATTEMPTS) {
                scheduleNextFetch(stationId, onRealCallsign)
            }
        }
    }

    private fun fetchTalker(stationId: String, onRealCallsign: (String) -> Unit) {
        try {
            val response = rolinkApiService.getTalkerInfo().execute()
            if (response.isSuccessful && response.body() != null) {
                val talkerData = response.body()!!
                // The callback fires only when the name changes, so repeated polls of the same
                // talker report once. lastAPICallsign is reset on every start and stop.
                if (talkerData.name != lastAPICallsign) {
                    lastAPICallsign = talkerData.name
                    onRealCallsign(talkerData.name)
                }
            }
        } catch (e: Exception) {
            // Failed fetches are ignored; the next scheduled attempt retries
        }
    }
}
