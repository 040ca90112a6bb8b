package app.core

import android.content.Context
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * Appends log lines ("timestamp [LEVEL] [CATEGORY] message") to files/logs/renmedor.log, so
 * network and service events outlive the process; each line also goes to Logcat. Past
 * MAX_FILE_BYTES the file moves to renmedor.log.1 and a new one starts.
 */
class PersistentLogger @Inject constructor(
    @ApplicationContext context: Context
) {
    private val logFile = File(File(context.filesDir, "logs"), "renmedor.log")

    fun log(level: String, message: String, throwable: Throwable?) = write(level, "APP", message, throwable)

    fun logNetwork(level: String, message: String, throwable: Throwable?) = write(level, "NETWORK", message, throwable)

    fun logService(level: String, message: String, throwable: Throwable?) = write(level, "SERVICE", message, throwable)

    fun info(message: String) = log("INFO", message, null)

    private fun write(level: String, category: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else "$message: ${Log.getStackTraceString(throwable)}"
        Log.println(if (level == "ERROR") Log.ERROR else if (level == "WARN") Log.WARN else Log.INFO, "RenmeDor/$category", text)
        // One lock for every instance: the factory builds a new logger for each user, all on the same file.
        synchronized(TIMESTAMP_FORMAT) {
            try {
                val file = logFile
                file.parentFile?.mkdirs()
                if (file.length() > MAX_FILE_BYTES) {
                    file.renameTo(File(file.parentFile, file.name + ".1"))
                }
                file.appendText("${TIMESTAMP_FORMAT.format(Date())} [$level] [$category] $text\n")
            } catch (e: Exception) {
                Log.w("PersistentLogger", "Log file write failed", e)
            }
        }
    }

    companion object {
        /** Shared by every caller; SimpleDateFormat is not thread-safe, so it is used under its own lock. */
        @JvmField
        val TIMESTAMP_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        private const val MAX_FILE_BYTES = 512 * 1024L
    }
}
