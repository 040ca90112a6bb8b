/*
 * Zero-argument callback that abandons an export. When invoked, it hides the export dialog, clears
 * the chosen export Uri and sets the status message, then returns the Unit singleton that a
 * no-argument lambda needs.
 */
package app.core;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class CancelExportAction extends Lambda implements NoArgAction {
    public final MutableState<Uri> $exportUri$delegate;
    public final MutableState<String> $statusMessage$delegate;
    public final MutableState<Boolean> $showExportDialog$delegate;

    public CancelExportAction(MutableState<Boolean> mutableState, MutableState<Uri> mutableState2, MutableState<String> mutableState3) {
        super(0);
        this.$showExportDialog$delegate = mutableState;
        this.$exportUri$delegate = mutableState2;
        this.$statusMessage$delegate = mutableState3;
    }

    @Override
    public final Object invoke() {
        // The dialog is hidden before the Uri is cleared, and all three writes go to Compose
        // state, so readers of that state recompose with the cancelled values.
        this.$showExportDialog$delegate.setValue(Boolean.FALSE);
        this.$exportUri$delegate.setValue(null);
        this.$statusMessage$delegate.setValue("Export cancelled");
        return UnitObject.INSTANCE;
    }
}
