/*
 * Builds the profile backup settings card, with a password-protected export to a chosen JSON file
 * and an import from one. Each button opens the system file picker, and a chosen file is held in a
 * pending URI that opens the matching password dialog. The confirm buttons are built by helper
 * composables. They receive the MutableState holders for the pending URI and the status, so they
 * can read and change them. A status holds free text and is shown below the card in a coloured
 * banner until it is cleared. Dismissing or cancelling a dialog clears its pending URI and its
 * status.
 */
package app.core

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FolderOpen
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import yo3tco.renmedor.R

/**
 * Profile Backup Section Component
 */
@Composable
fun ProfileBackupSection(
    onExportProfiles: suspend (String) -> Result<String>,
    onImportProfiles: suspend (String, String) -> kotlin.Pair<Int, String?>
) {
    // These supply the paddings and font sizes used by the card, the banners and both dialogs.
    val dimens = rememberUIDimensions()
    val typography = rememberTextSizes()
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Status, dialog flag and URI states are kept both as a holder and as a delegated var over the
    // same state. The holder is handed to helper composables and the var is used locally. The
    // import dialog flag has only a var because no helper takes it.
    val exportStatusState = remember { mutableStateOf<String?>(null) }
    var exportStatus by exportStatusState
    val importStatusState = remember { mutableStateOf<String?>(null) }
    var importStatus by importStatusState
    val showExportDialogState = remember { mutableStateOf(false) }
    var showExportDialog by showExportDialogState
    var showImportDialog by remember { mutableStateOf(false) }
    val pendingExportUriState = remember { mutableStateOf<Uri?>(null) }
    var pendingExportUri by pendingExportUriState
    val pendingImportUriState = remember { mutableStateOf<Uri?>(null) }
    var pendingImportUri by pendingImportUriState

    // Picking a file opens the matching password dialog
    val exportContract = ActivityResultContracts.CreateDocument("application/json")
    // A cancelled picker returns a null URI, which leaves every state unchanged, so no dialog
    // appears.
    val exportLauncher = rememberLauncherForActivityResult(exportContract) { uri ->
        if (uri != null) {
            // The URI is stored before the flag is raised, and the dialog below needs both, so it
            // never opens without a target file.
            pendingExportUri = uri
            showExportDialog = true
        }
    }

    val importContract = ActivityResultContracts.OpenDocument()
    // The accepted MIME types are given at launch time, where the call passes only
    // "application/json".
    val importLauncher = rememberLauncherForActivityResult(importContract) { uri ->
        if (uri != null) {
            pendingImportUri = uri
            showImportDialog = true
        }
    }

    // Detect if running on watch for storage guidance
    val pm = context.packageManager
    // The watch hardware feature decides whether the extra storage tip is shown.
    val isWatch = pm.hasSystemFeature("android.hardware.type.watch")

    SettingsCard {
        Column(modifier = Modifier.padding(dimens.paddingLarge)) {
            // Storage location notice
            Text(
                text = stringResource(R.string.profile_backup_storage_notice),
                fontSize = typography.small,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // Watch-specific storage tip
            if (isWatch) {
                Spacer(modifier = Modifier.height(dimens.paddingSmall))
                Text(
                    text = stringResource(R.string.profile_backup_watch_tip),
                    fontSize = typography.small,
                    color = MaterialTheme.colorScheme.tertiary
                )
            }

            // The export button launches the picker with a name from
            // ProfileBackup.generateExportFilename(includeTime = true), which the user can still
            // edit in the picker.
            Spacer(modifier = Modifier.height(dimens.paddingMedium))

            // Export button
            Button(
                onClick = {
                    val filename = ProfileBackup.generateExportFilename(includeTime = true)
                    exportLauncher.launch(filename)
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The icon has no content description because the text label next to it already
                // names the action.
                Icon(Icons.Default.Save, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(stringResource(R.string.profile_backup_export))
            }

            Text(
                text = stringResource(R.string.profile_backup_export_desc),
                fontSize = typography.small,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 4.dp, start = 4.dp)
            )

            Spacer(modifier = Modifier.height(dimens.paddingMedium))

            // Import button
            OutlinedButton(
                onClick = {
                    importLauncher.launch(arrayOf("application/json"))
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Icon(Icons.Default.FolderOpen, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(stringResource(R.string.profile_backup_import))
            }

            Text(
                text = stringResource(R.string.profile_backup_import_desc),
                fontSize = typography.small,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 4.dp, start = 4.dp)
            )
        }
    }

    // Export status message display
    exportStatus?.let { status ->
        Spacer(modifier = Modifier.height(dimens.paddingSmall))
        // The check ignores case, so "success" or "Success" gives the green 0xFF2E7D32 banner. Any
        // other text, such as an error message, gives the red 0xFFC62828 banner.
        val isSuccess = status.equals("success", ignoreCase = true)
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.paddingLarge, vertical = dimens.paddingSmall),
            shape = MaterialTheme.shapes.medium,
            color = if (isSuccess)
                Color(0xFF2E7D32)
            else
                Color(0xFFC62828)
        ) {
            // The export banner passes its status holder to ProfileBackupRow, while the import
            // banner below uses BackupStatusRow.
            ProfileBackupRow(
                dimens = dimens,
                messageState = exportStatusState,
                status = status,
                typography = typography
            )
        }
    }

    // Import status message display
    importStatus?.let { status ->
        Spacer(modifier = Modifier.height(dimens.paddingSmall))
        val isSuccess = status.equals("success", ignoreCase = true)
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimens.paddingLarge, vertical = dimens.paddingSmall),
            shape = MaterialTheme.shapes.medium,
            color = if (isSuccess)
                Color(0xFF2E7D32)
            else
                Color(0xFFC62828)
        ) {
            BackupStatusRow(
                dimens = dimens,
                messageState = importStatusState,
                status = status,
                typography = typography
            )
        }
    }

    // Export password dialog
    if (showExportDialog && pendingExportUri != null) {
        // These remembers sit inside the conditional, so they are forgotten when the dialog leaves
        // composition. Each time the dialog opens again, the password fields, visibility toggles
        // and error start empty.
        val password = remember { mutableStateOf("") }
        val confirmPassword = remember { mutableStateOf("") }
        val showPassword = remember { mutableStateOf(false) }
        val showPasswordConfirm = remember { mutableStateOf(false) }
        val errorMessage = remember { mutableStateOf<String?>(null) }
        // The same requester goes to the dialog content and to the LaunchedEffect below, which
        // ties the auto-focus to that content.
        val passwordFocusRequester = remember { FocusRequester() }

        // Auto-focus the password field when dialog opens
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once each time the dialog enters composition, not on every
            // recomposition.
            FocusRequestEffect3(passwordFocusRequester)
        }

        // Dismissing from outside clears the flag, the URI and the export status. The confirm
        // helper's onDialogDismiss clears only the flag and is handed the URI holder itself.
        // ProfileBackupSectionContent returns a composable lambda that is invoked right away, and
        // the password's MutableState is passed while only the confirm field's current value goes
        // to the confirm button.
        AlertDialog(
            onDismissRequest = {
                showExportDialog = false
                pendingExportUri = null
                exportStatus = null
            },
            title = { Text("Encrypt Backup", fontSize = typography.titleSize) },
            text = {
                ProfileBackupSectionContent(typography, dimens, passwordFocusRequester, password, errorMessage, confirmPassword, showPassword, focusManager, showPasswordConfirm)()
            },
            confirmButton = {
                ExportBackupConfirmButton(coroutineScope = coroutineScope, password = password, confirmPassword = confirmPassword.value, pendingExportUri = pendingExportUriState, context = context, exportStatus = exportStatusState, onExportProfiles = onExportProfiles, onDialogDismiss = { showExportDialog = false }, onSetErrorMessage = { errorMessage.value = it }, typography = typography)
            },
            dismissButton = {
                TextButton(onClick = { CancelExportAction(showExportDialogState, pendingExportUriState, exportStatusState).invoke() }) { Text("Cancel", fontSize = typography.labelSize) }
            }
        )
    }

    // Import password dialog
    if (showImportDialog && pendingImportUri != null) {
        // Import asks for only one password, so there is no confirm field or second visibility
        // toggle.
        val password = remember { mutableStateOf("") }
        val showPassword = remember { mutableStateOf(false) }
        val errorMessage = remember { mutableStateOf<String?>(null) }
        val passwordFocusRequester = remember { FocusRequester() }

        // Auto-focus the password field when dialog opens
        LaunchedEffect(Unit) {
            FocusRequestEffect3(passwordFocusRequester)
        }

        // For import, outside dismissal and Cancel do the same thing inline: they clear the flag,
        // the URI and the status. Export routes Cancel through CancelExportAction with the holders
        // instead.
        AlertDialog(
            onDismissRequest = {
                showImportDialog = false
                pendingImportUri = null
                importStatus = null
            },
            title = { Text("Import Backup", fontSize = typography.titleSize) },
            text = {
                PasswordBackupContent(typography, dimens, passwordFocusRequester, password, errorMessage, showPassword, focusManager)
            },
            confirmButton = {
                ImportBackupConfirmButton(coroutineScope = coroutineScope, password = password, pendingImportUri = pendingImportUriState, context = context, importStatus = importStatusState, onImportProfiles = onImportProfiles, onDialogDismiss = { showImportDialog = false }, onSetErrorMessage = { errorMessage.value = it }, typography = typography)
            },
            dismissButton = {
                TextButton(onClick = { showImportDialog = false; pendingImportUri = null; importStatus = null }) { Text("Cancel", fontSize = typography.labelSize) }
            }
        )
    }
}
