package app.core

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Names the file the profile backup export suggests to the document picker. */
object ProfileBackup {
    /** "renmedor_profiles_2025-01-31.json", with includeTime "renmedor_profiles_2025-01-31_1430.json". */
    fun generateExportFilename(includeTime: Boolean): String {
        val pattern = if (includeTime) "yyyy-MM-dd_HHmm" else "yyyy-MM-dd"
        return "renmedor_profiles_${SimpleDateFormat(pattern, Locale.US).format(Date())}.json"
    }
}
