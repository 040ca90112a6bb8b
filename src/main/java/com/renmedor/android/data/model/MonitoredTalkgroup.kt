/*
 * Describes a monitored talkgroup and its priority as a serializable, Compose-stable value whose
 * priority renders as a suffix marker or a label.
 */
package com.renmedor.android.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable
import util.priorityMarker

@Immutable
@Serializable
data class MonitoredTalkgroup(
    val tg: String,
    /** 0 = normal (no marker), 1 = "+", 2 = "++". */
    val priority: UByte = 0u,
) {
    /**
     * Priorities 0 to 2 are spelled out here, and any higher value, such as 3, takes its suffix
     * from priorityMarker.
     */
    val displayString: String
        get() = when (priority.toInt()) {
            2 -> "$tg++"
            1 -> "$tg+"
            0 -> tg
            else -> tg + priorityMarker(priority.toInt())
        }

    /** Priority label for UI display. */
    val priorityDisplayName: String
        get() = when (priority.toInt()) {
            0 -> "Normal"
            1 -> "Priority 1 (+)"
            2 -> "Priority 2 (++)"
            else -> "Priority $priority (${priorityMarker(priority.toInt())})"
        }
}
