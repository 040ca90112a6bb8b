package app.core

import android.content.Context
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
 * Export: the password must have at least 8 characters and match its confirmation; then
 * ProfileExportTask writes the encrypted backup to the chosen file and reports in the banner.
 */
@Composable
fun ExportBackupConfirmButton(
    coroutineScope: CoroutineScope,
    password: MutableState<String>,
    confirmPassword: String,
    pendingExportUri: MutableState<Uri?>,
    context: Context,
    exportStatus: MutableState<String?>,
    onExportProfiles: suspend (String) -> Result<String>,
    onDialogDismiss: () -> Unit,
    onSetErrorMessage: (String?) -> Unit,
    typography: TextStyles,
) {
    TextButton(onClick = {
        when {
            password.value.length < 8 -> onSetErrorMessage("Password must be at least 8 characters")
            password.value != confirmPassword -> onSetErrorMessage("Passwords do not match")
            else -> coroutineScope.launch {
                ProfileExportTask(onExportProfiles, password, pendingExportUri, context, exportStatus).run()
                onDialogDismiss()
            }
        }
    }) { Text("Export", fontSize = typography.labelSize) }
}

/**
 * Import: ProfileImportJob reads the chosen file and imports it with the password; the banner
 * shows the count imported, the import's warning, or why nothing was imported (a wrong password).
 */
@Composable
fun ImportBackupConfirmButton(
    coroutineScope: CoroutineScope,
    password: MutableState<String>,
    pendingImportUri: MutableState<Uri?>,
    context: Context,
    importStatus: MutableState<String?>,
    onImportProfiles: suspend (String, String) -> kotlin.Pair<Int, String?>,
    onDialogDismiss: () -> Unit,
    onSetErrorMessage: (String?) -> Unit,
    typography: TextStyles,
) {
    TextButton(onClick = {
        if (password.value.isEmpty()) {
            onSetErrorMessage("Enter the backup's password")
        } else {
            coroutineScope.launch {
                ProfileImportJob(pendingImportUri, context, onImportProfiles, password, importStatus)
                onDialogDismiss()
            }
        }
    }) { Text("Import", fontSize = typography.labelSize) }
}
