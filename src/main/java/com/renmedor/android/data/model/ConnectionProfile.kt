/*
 * Describes one serializable, immutable connection profile and derives display text, validity and
 * the talkgroups to monitor from its fields. Talkgroup strings are parsed to unsigned numbers, and
 * the monitored list can be ordered by priority with PriorityComparator.
 */
package com.renmedor.android.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class ConnectionProfile(
    val id: Int = 0,
    val name: String = "Profile ${id + 1}",
    val networkType: NetworkType = NetworkType.NONE,
    val networkName: String = "",
    val hostname: String = "",
    val port: Int = 5300,
    val callsign: String = "",
    val authKey: String = "",
    val talkgroup: String = "9",
    val monitoredTalkgroups: List<MonitoredTalkgroup> = emptyList()
) {
    // The fallback is not used; the configured hostname is always returned.
    fun getActualHostname(fallbackHostname: String? = null): String = hostname

    // The fallback is not used; the configured port is always returned.
    fun getActualPort(fallbackPort: Int = 5301): Int = port

    fun getAllMonitoredTGs(): Set<UInt> {
        val tgs = mutableSetOf<UInt>()
        // Talkgroup strings that don't parse are skipped, and the set merges duplicates, so a
        // primary "9" plus a monitored "9" yields just {9u}.
        talkgroup.toUIntOrNull()?.let { tgs.add(it) }
        monitoredTalkgroups.forEach { m ->
            m.tg.toUIntOrNull()?.let { tgs.add(it) }
        }
        return tgs
    }

    fun getDisplayText(): String {
        return if (networkName.isNotBlank()) {
            "$networkName ($hostname:${port})"
        } else {
            // Without a network name, the bare hostname is shown, or a placeholder when it is
            // blank.
            if (hostname.isBlank()) "Not configured" else hostname
        }
    }

    fun getMonitoredTGsSortedByPriority(): List<MonitoredTalkgroup> {
        return monitoredTalkgroups.sortedWith(PriorityComparator())
    }

    fun isValid(): Boolean {
        // Every field must be non-blank and the port in range, while monitored talkgroups are not
        // checked.
        return networkName.isNotBlank() &&
               hostname.isNotBlank() &&
               port in 1..65535 &&
               callsign.isNotBlank() &&
               authKey.isNotBlank() &&
               talkgroup.isNotBlank()
    }
}
