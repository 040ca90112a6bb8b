/*
 * Reads the chosen document as UTF-8 text, passes it with the current password to the importer,
 * and reports the outcome through the status state; the selected URI is cleared however the import
 * ends.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlin.Pair

/**
 * Reads the selected file and hands its text to the importer, which returns the profile count and an optional message.
 */
suspend fun ProfileImportJob(uriState: MutableState<Uri?>, context: Context, importer: suspend (String, String) -> Pair<Int, String?>, passwordState: MutableState<String>, statusState: MutableState<String?>) {
            try {
                // With no URI selected, nothing is read and the status is left unchanged, though
                // the URI is still reset.
                uriState.value?.let { uri ->
                    val inputStream = context.contentResolver.openInputStream(uri)
                    // A null stream from the resolver yields an empty string, which is still
                    // handed to the importer.
                    val fileContent = inputStream?.use { reader -> reader.readBytes().toString(Charsets.UTF_8) } ?: ""
                    val (profileCount, status) = importer(fileContent, passwordState.value)
                    // A non-null importer message replaces the success text; for example, (3,
                    // null) shows "Successfully imported 3 profile(s) with passwords!".
                    statusState.value = status ?: "Successfully imported $profileCount profile(s) with passwords!"
                }
            } catch (e: Exception) {
                statusState.value = "Import failed: ${e.message}"
            } finally {
                // Because the URI is cleared here, a retry needs the file to be selected again.
                uriState.value = null
            }
        }
