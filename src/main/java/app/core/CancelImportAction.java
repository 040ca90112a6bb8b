/*
 * A no-argument action for backing out of an import dialog. It hides the dialog, clears the chosen
 * file Uri and sets the status text to "Import cancelled".
 */
package app.core;

import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CancelImportAction extends Lambda implements Function0 {
    public final MutableState showDialog;
    public final MutableState selectedUri;
    public final MutableState statusMessage;

    public CancelImportAction(MutableState<Boolean> showDialog, MutableState<Uri> selectedUri, MutableState<String> statusMessage) {
        super(0);
        this.showDialog = showDialog;
        this.selectedUri = selectedUri;
        this.statusMessage = statusMessage;
    }

    @Override
    public final Object invoke() {
        this.showDialog.setValue(false);
        // The Uri becomes null, so anything that reads selectedUri afterwards sees no file chosen.
        this.selectedUri.setValue(null);
        this.statusMessage.setValue("Import cancelled");
        return Unit.INSTANCE;
    }
}
