/*
 * Sorts monitored talkgroups highest priority first.
 */
package com.renmedor.android.data.model

class PriorityComparator : Comparator<MonitoredTalkgroup> {
    override fun compare(a: MonitoredTalkgroup, b: MonitoredTalkgroup): Int {
        // Masking keeps the low eight bits, comparing priorities as 0..255.
        val pa = a.priority.toInt() and 0xFF
        val pb = b.priority.toInt() and 0xFF
        return pb.compareTo(pa) // Higher priority first
    }
}
