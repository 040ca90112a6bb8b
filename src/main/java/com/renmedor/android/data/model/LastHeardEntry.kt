/*
 * Holds one serializable, immutable record of a callsign heard on a talkgroup at a millisecond
 * timestamp, and formats that timestamp for display in the device's default locale and time zone.
 */
package com.renmedor.android.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

@Immutable
@Serializable
data class LastHeardEntry(
    val callsign: String,
    val talkgroup: String,
    val timestamp: Long,  // milliseconds
    val durationSeconds: Int = 0  // 지속 시간 (초)
) {
    fun getFormattedDateTime(): String {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe formatter;
        // timestamp 0 in a UTC+9 default zone gives "01/01 09:00".
        val sdf = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(timestamp)
    }

    fun getFormattedTime(): String {
        // Omits the date, so entries from different days with the same clock time read
        // identically.
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(timestamp)
    }
}
