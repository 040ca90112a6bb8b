/*
 * Returns a new settings copy with one entry folded into the last-heard list. The list is kept
 * newest first and holds at most ten entries.
 */
package app.core

import com.renmedor.android.data.model.AppSettings
import com.renmedor.android.data.model.LastHeardEntry

class LastHeardHistoryUpdater(private val newEntry: LastHeardEntry) {
    operator fun invoke(settings: AppSettings): AppSettings {
        val history = settings.lastHeardHistory.toMutableList()
        // Consecutive transmissions from the same callsign are merged into the newest entry
        if (history.isNotEmpty() && history.first().callsign == newEntry.callsign) {
            val lastEntry = history[0]
            // For example, if the head entry has 5 s and a new 3 s entry comes from the same
            // callsign, the result is one 8 s entry with the new timestamp.
            history[0] = lastEntry.copy(timestamp = newEntry.timestamp, durationSeconds = lastEntry.durationSeconds + newEntry.durationSeconds)
        } else {
            history.add(0, newEntry)
            // Only this branch makes the list longer, so removing one entry here keeps it at ten.
            if (history.size > 10) history.removeAt(history.lastIndex)
        }
        return settings.copy(lastHeardHistory = history.toList())
    }
}
