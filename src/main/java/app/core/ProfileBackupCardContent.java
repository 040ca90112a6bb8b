/*
 * Composable body for a settings card offering profile export and import. Each pass that runs
 * emits an export item with an upload icon, a divider, and an import item with a download icon. It
 * also builds fresh click actions. ExportProfilesAction gets the export coordinator and the
 * last-export state. ImportBackupAction gets the enable flag, context, backup coordinator and the
 * four import states.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material.icons.filled.UploadKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileBackupCardContent extends Lambda implements Function3 {
    public final ManagementScreenCoordinator exportCoordinator;
    public final MutableState lastExportUri;
    public final MutableState lastExportWasSuccess;
    public final boolean profilesEnabled;
    public final Context context;
    public final ManagementScreenCoordinator backupCoordinator;
    public final MutableState importedName;
    public final MutableState importedUri;
    public final MutableState importSuccess;
    public final MutableState importMessage;

    /**
     * The caller's MutableState holders are kept by reference, so the same holders reach the
     * actions on every pass.
     */
    public ProfileBackupCardContent(ManagementScreenCoordinator exportCoordinator, MutableState<Uri> lastExportUri, MutableState<Boolean> lastExportWasSuccess, boolean profilesEnabled, Context context, ManagementScreenCoordinator backupCoordinator, MutableState<String> importedName, MutableState<Uri> importedUri, MutableState<Boolean> importSuccess, MutableState<String> importMessage) {
        super(3);
        this.exportCoordinator = exportCoordinator;
        this.lastExportUri = lastExportUri;
        this.lastExportWasSuccess = lastExportWasSuccess;
        this.profilesEnabled = profilesEnabled;
        this.context = context;
        this.backupCoordinator = backupCoordinator;
        this.importedName = importedName;
        this.importedUri = importedUri;
        this.importSuccess = importSuccess;
        this.importMessage = importMessage;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$SettingsCard");
        // Content is emitted unless the change flags show nothing relevant changed and the
        // composer allows skipping. In that case skipToGroupEnd keeps the earlier output.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            // Trace start and end are paired, and both run only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1568921943, changed, -1, "com.renmedor.android.ui.screens.sections.ProfileBackupSection.<anonymous> (ProfileBackupSection.kt:86)");
            }
            Icons icons = Icons.INSTANCE;
            ImageVector upload = UploadKt.getUpload(icons.getDefault());
            // A new ExportProfilesAction is created on each pass that runs, holding this card's
            // export coordinator and export state.
            SettingsComponents.SettingsItem(upload, "Export Profiles", "Save as JSON", true, new ExportProfilesAction(this.exportCoordinator, this.lastExportUri, this.lastExportWasSuccess), null, composer, 3504, 32);
            SettingsComponents.SettingsDivider(composer, 0);
            ImageVector download = DownloadKt.getDownload(icons.getDefault());
            // A new ImportBackupAction is created the same way, carrying profilesEnabled and the
            // import state holders in constructor order.
            SettingsComponents.SettingsItem(download, "Import Profiles", "Load from JSON", true, new ImportBackupAction(this.profilesEnabled, this.context, this.backupCoordinator, this.importedName, this.importedUri, this.importSuccess, this.importMessage), null, composer, 3504, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
