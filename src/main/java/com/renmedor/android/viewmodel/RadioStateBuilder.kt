/*
 * Builds one RadioState from the connection, signal and status arrays by reading each at fixed
 * indices. It clears a talker that matches the profile's callsign, derives the time-out warning,
 * and uses empty defaults when no profile is set.
 */
package com.renmedor.android.viewmodel

import app.core.ConnectionState
import app.core.RadioState
import com.renmedor.android.data.model.ConnectionProfile
import java.io.Serializable

internal class RadioStateBuilder {
    suspend operator fun invoke(
        connection: Array<Any?>,
        signal: Array<Any?>,
        status: Array<Serializable>
    ): RadioState {
        // Indices must follow the argument order of ConnectionSnapshotCollector,
        // SignalSampleCombiner and StatusBundleCombiner; a shifted slot throws ClassCastException
        // here.
        val connectionState = connection[0] as ConnectionState
        var talker = connection[1] as String
        val selectedTalkgroup = connection[2] as String
        val profile = connection[3] as ConnectionProfile?
        val isTransmitting = connection[4] as Boolean

        val isReceiving = signal[0] as Boolean
        val micLevel = signal[1] as Float
        val micPeakLevel = signal[2] as Float
        val rxLevel = signal[3] as Float
        val rxPeakLevel = signal[4] as Float

        val statusText = status[0] as String
        val lastTalker = status[1] as String
        val txSeconds = status[2] as Int
        // The pair holds the time-out enabled flag first and the limit in seconds second.
        val totSettings = status[3] as Pair<*, *>
        val totEnabled = totSettings.first as Boolean
        val totSeconds = totSettings.second as Int

        // Our own transmissions are not shown as the current talker.
        val ownCallsign = profile?.callsign ?: ""
        // The match ignores case, so the talker "ab1c" against the callsign "AB1C" is cleared and
        // the display falls back to lastTalker.
        if (talker.equals(ownCallsign, ignoreCase = true)) {
            talker = ""
        }
        val remaining = totSeconds - txSeconds
        // Warns only while transmitting in the last ten seconds: with totSeconds 180, txSeconds
        // 172 leaves 8 and warns, while 180 leaves 0 and does not.
        val totWarning = totEnabled && isTransmitting && remaining <= 10 && remaining > 0
        val displayTalker = if (talker.isEmpty()) lastTalker else talker
        val callsign = profile?.callsign ?: ""
        val name = profile?.name ?: ""
        val talkgroup = profile?.talkgroup ?: ""
        val monitoredTalkgroups = profile?.monitoredTalkgroups ?: emptyList()

        return RadioState(
            connectionState, isTransmitting, isReceiving, talker, displayTalker, statusText, lastTalker,
            txSeconds, totWarning, rxLevel, rxPeakLevel, micLevel, micPeakLevel, callsign, name, talkgroup,
            selectedTalkgroup, monitoredTalkgroups, 0L, 0L, false, null
        )
    }
}
