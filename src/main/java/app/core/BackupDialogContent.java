/*
 * Composable body, run with a Composer and a change mask, that shows one text button. It remembers
 * a CancelImportAction built from the three captured states and rebuilds it only when the composer
 * reports that one of them changed. It then passes that action to ButtonsKt.renmeDorTextButton as
 * the click action, with a CancelButtonText label that uses textStyles.
 */
package app.core;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BackupDialogContent extends Lambda implements Function2 {
    public final MutableState visibleState;
    public final MutableState uriState;
    public final MutableState textState;
    public final TextStyles textStyles;

    public BackupDialogContent(MutableState<Boolean> mutableState, MutableState<Uri> mutableState2, MutableState<String> mutableState3, TextStyles textStyles) {
        super(2);
        this.visibleState = mutableState;
        this.uriState = mutableState2;
        this.textState = mutableState3;
        this.textStyles = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The change mask, masked by 11, equal to 2 while the composer allows skipping means the
        // previous output can be kept, so the whole group is skipped; for example a mask of 2
        // skips, while 3 or 4 runs the body.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1073750688, intValue, -1, "com.renmedor.android.ui.screens.sections.ProfileBackupSection.<anonymous> (ProfileBackupSection.kt:653)");
            }
            // The remember block sits in its own replaceable group, which the endReplaceableGroup
            // call below must close before the button is emitted.
            composer.startReplaceableGroup(-949525203);
            MutableState mutableState = this.visibleState;
            boolean changed = composer.changed(mutableState);
            MutableState mutableState2 = this.uriState;
            // The non-short-circuit | keeps every changed() call running on each composition, so
            // the composer sees the same sequence of checks each time.
            boolean changed2 = composer.changed(mutableState2) | changed;
            MutableState mutableState3 = this.textState;
            boolean changed3 = composer.changed(mutableState3) | changed2;
            Object rememberedValue = composer.rememberedValue();
            // Empty means nothing has been remembered yet, as on the first composition, so the
            // action is built in that case too.
            if (changed3 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CancelImportAction(mutableState, mutableState2, mutableState3);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();
            ButtonsKt.renmeDorTextButton((kotlin.jvm.functions.Function0) rememberedValue, null, false, null, null, null, false, (kotlin.jvm.functions.Function3) ComposableLambdaKt.composableLambda(composer, -2134992077, true, new CancelButtonText(this.textStyles)), composer, 12582912, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
