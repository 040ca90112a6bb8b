package app.core

import android.net.Uri
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Show/hide button of a password field. */
@Composable
fun PasswordToggleIcon(passwordVisible: MutableState<Boolean>, dimens: UiDimensions) {
    IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
        Icon(
            imageVector = if (passwordVisible.value) Icons.Default.VisibilityOff else Icons.Default.Visibility,
            contentDescription = if (passwordVisible.value) "Hide password" else "Show password",
            modifier = Modifier.size(dimens.iconSmall),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/** The close glyph of the backup status banners. */
@Composable
fun BackupDismissIcon(dimens: UiDimensions) {
    Icon(Icons.Default.Close, contentDescription = "Dismiss", modifier = Modifier.size(dimens.iconSmall), tint = Color.White)
}

/**
 * Export: the password must have at least 8 characters and match its confirmation; then the
 * backup is written to the chosen file. The banner shows "success" or the failure's message.
 */
@Composable
fun ExportBackupConfirmButton(
    coroutineScope: CoroutineScope,
    password: String,
    confirmPassword: String,
    pendingExportUri: Uri?,
    onExportStatusChanged: (String?) -> Unit,
    onExportProfiles: suspend (Uri, String) -> Unit,
    onDialogDismiss: () -> Unit,
    onSetErrorMessage: (String?) -> Unit,
    typography: TextStyles,
) {
    TextButton(onClick = {
        val uri = pendingExportUri
        when {
            password.length < 8 -> onSetErrorMessage("Password must be at least 8 characters")
            password != confirmPassword -> onSetErrorMessage("Passwords do not match")
            uri != null -> coroutineScope.launch {
                val status = try {
                    onExportProfiles(uri, password)
                    "success"
                } catch (e: Exception) {
                    e.message ?: "Export failed"
                }
                onDialogDismiss()
                onExportStatusChanged(status)
            }
        }
    }) { Text("Export", fontSize = typography.labelSize) }
}

/**
 * Import: reads the chosen file with the password. A failure (wrong password, damaged file) stays
 * in the dialog as its error; otherwise the dialog closes and the banner shows "success" or the
 * import's warning.
 */
@Composable
fun ImportBackupConfirmButton(
    coroutineScope: CoroutineScope,
    password: String,
    pendingImportUri: Uri?,
    onImportStatusChanged: (String?) -> Unit,
    onImportProfiles: suspend (Uri, String) -> String?,
    onDialogDismiss: () -> Unit,
    onSetErrorMessage: (String?) -> Unit,
    typography: TextStyles,
) {
    TextButton(onClick = {
        val uri = pendingImportUri
        when {
            password.isEmpty() -> onSetErrorMessage("Enter the backup's password")
            uri != null -> coroutineScope.launch {
                try {
                    val warning = onImportProfiles(uri, password)
                    onDialogDismiss()
                    onImportStatusChanged(warning ?: "success")
                } catch (e: Exception) {
                    onSetErrorMessage(e.message ?: "Import failed")
                }
            }
        }
    }) { Text("Import", fontSize = typography.labelSize) }
}
