/*
 * Imports a JSON backup when run with no arguments, choosing between two paths by the
 * $isAndroid11Plus flag given to the constructor. On the older path it checks storage permission,
 * then reads a fixed file in Downloads and copies it into the app cache. On the newer path it
 * passes the JSON MIME type to $filePicker and falls back to the same direct read only when that
 * call throws ActivityNotFoundException. Outcomes are reported only by writing the MutableState
 * fields, and every normal return yields Unit.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ImportBackupAction extends Lambda implements NoArgAction {
    public final Context $context;
    public final BleDeviceSource $filePicker;
    public final MutableState<String> $importError$delegate;
    public final MutableState<Uri> $importedFileUri;
    public final MutableState<Boolean> $importSuccess$delegate;
    /**
     * Set by the caller rather than read from the SDK here; when true, the storage permission
     * check is skipped entirely.
     */
    public final boolean $isAndroid11Plus;
    public final MutableState<String> $statusMessage$delegate;

    public ImportBackupAction(boolean z, Context context, BleDeviceSource bleDeviceSource, MutableState<String> mutableState, MutableState<Uri> mutableState2, MutableState<Boolean> mutableState3, MutableState<String> mutableState4) {
        super(0);
        this.$isAndroid11Plus = z;
        this.$context = context;
        this.$filePicker = bleDeviceSource;
        this.$importError$delegate = mutableState;
        this.$importedFileUri = mutableState2;
        this.$importSuccess$delegate = mutableState3;
        this.$statusMessage$delegate = mutableState4;
    }

    @Override
    public final Object invoke() {
        if (!this.$isAndroid11Plus) {
            // Below API 23 permissions are granted at install time, so the runtime check only
            // applies from 23 up; a checkSelfPermission result of 0 means granted.
            int sdkInt = Build.VERSION.SDK_INT;
            MutableState<String> importError = this.$importError$delegate;
            // Read the file directly unless storage permission still has to be requested.
            if (sdkInt < 23 || androidx.core.content.ContextCompat.checkSelfPermission(this.$context, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                try {
                    File file = new File("/sdcard/Download/renmedor.json");
                    if (file.exists() && file.canRead()) {
                        String json = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                        // The content is copied into the cache directory and that copy's URI is
                        // published, so later readers use the cache copy rather than the Downloads
                        // file.
                        File cacheFile = new File(this.$context.getCacheDir(), "renmedor_import.json");
                        kotlin.io.FilesKt.writeText(cacheFile, json, kotlin.text.Charsets.UTF_8);
                        // The URI is written before the success flag, so code reacting to success
                        // can already read the URI.
                        this.$importedFileUri.setValue(Uri.fromFile(cacheFile));
                        this.$importSuccess$delegate.setValue(true);
                    } else {
                        // A missing file and an unreadable one give the same message, which
                        // includes the absolute path.
                        importError.setValue("File not found or not readable: " + file.getAbsolutePath());
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    // Any failure while reading the source or writing the cache copy lands here
                    // and is also logged.
                    importError.setValue("Error reading file: " + e.getMessage());
                    Log.e("ProfileBackupSection", "Import error", e);
                    return Unit.INSTANCE;
                }
            }
            // Reached only when permission is missing. A request is made only if the context is an
            // Activity, but the error is set either way so the user can retry after granting.
            Activity activity = null;
            if (this.$context instanceof Activity) {
                activity = (Activity) this.$context;
            }
            if (activity != null) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
            }
            importError.setValue("Please grant storage permission and try again");
            return Unit.INSTANCE;
        }
        try {
            // Only ActivityNotFoundException is caught here; when this call returns normally, the
            // method changes no state.
            this.$filePicker.requestPermissions(new String[]{"application/json"});
        } catch (ActivityNotFoundException notFound) {
            // This fallback repeats the direct read without any permission check. It reports
            // through $statusMessage instead of $importError and does not log.
            try {
                File file = new File("/sdcard/Download/renmedor.json");
                if (file.exists() && file.canRead()) {
                    String json = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                    File cacheFile = new File(this.$context.getCacheDir(), "renmedor_import.json");
                    kotlin.io.FilesKt.writeText(cacheFile, json, kotlin.text.Charsets.UTF_8);
                    this.$importedFileUri.setValue(Uri.fromFile(cacheFile));
                    this.$importSuccess$delegate.setValue(true);
                    return Unit.INSTANCE;
                }
                // Also reached when the file exists but cannot be read.
                this.$statusMessage$delegate.setValue("Place renmedor.json in Downloads folder");
            } catch (Exception e) {
                this.$statusMessage$delegate.setValue("Error reading file: " + e.getMessage());
            }
        }
        return Unit.INSTANCE;
    }
}
