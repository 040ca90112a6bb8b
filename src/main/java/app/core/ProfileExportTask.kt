/*
 * Exports profile data. It gets the export text from a suspend callback given the current
 * password, writes that text to the chosen URI and reports the outcome through a status state.
 * File URIs are written straight to disk, and other URIs go through the content resolver.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File

internal class ProfileExportTask(
    private val onPassword: suspend (String) -> Result<String>,
    private val passwordState: MutableState<String>,
    private val uriState: MutableState<Uri?>,
    private val context: Context,
    private val statusState: MutableState<String?>
) {
    /**
     * Runs the export action and reports the outcome in the status state.
     * The pending URI is cleared afterwards in every case.
     */
    suspend fun run() {
        try {
            val contentResult = onPassword(passwordState.value)
            // A failed result ends the run early, but the finally block still clears the URI.
            val contentStr = contentResult.getOrElse { err: Throwable ->
                statusState.value = "Export failed: ${err.message}"
                return
            }

            // With no URI chosen, the run stops without setting any status.
            val uri = uriState.value ?: return
            if (uri.scheme == "file") {
                val outFile = File(uri.path!!)
                outFile.parentFile?.mkdirs()
                outFile.writeText(contentStr)
                statusState.value = "Exported to Downloads/${outFile.name}"
            } else {
                context.contentResolver.openOutputStream(uri)?.use { out ->
                    out.write(contentStr.toByteArray(TextCharsets.UTF_8))
                }
                statusState.value = "Profiles exported (AES-256 encrypted)"
            }
        } catch (e: Exception) {
            statusState.value = "Export failed: ${e.message}"
        } finally {
            uriState.value = null
        }
    }
}
