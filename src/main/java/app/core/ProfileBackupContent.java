/*
 * Composable content lambda for the profile backup section's action button. On each composition it
 * builds a PasswordSubmitAction from the coroutine scope, device name, id, confirmation, Uri,
 * context, restore callback and status state it captured. It passes that action as the click
 * handler of a themed button whose content is BackupButtonContent, built with the captured text
 * styles. The same MutableState objects are passed to the submit action by reference, so both
 * sides see one set of values.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProfileBackupContent extends Lambda implements Function2 {
    public final TextStyles $callback;
    public final MutableState<Boolean> $confirmed$delegate;
    public final Context $context;
    public final MutableState<String> $deviceName$delegate;
    public final MutableState<String> $hamId$delegate;
    public final Function3 $onRestore;
    public final CoroutineScope $scope;
    public final MutableState<String> $status$delegate;
    public final MutableState<Uri> $uri$delegate;

    public ProfileBackupContent(CoroutineScope coroutineScope, MutableState<String> mutableState, MutableState<String> mutableState2, MutableState<Boolean> mutableState3, MutableState<Uri> mutableState4, Context context, Function3 function3, MutableState<String> mutableState5, TextStyles textStyles) {
        super(2);
        this.$scope = coroutineScope;
        this.$deviceName$delegate = mutableState;
        this.$hamId$delegate = mutableState2;
        this.$confirmed$delegate = mutableState3;
        this.$uri$delegate = mutableState4;
        this.$context = context;
        this.$onRestore = function3;
        this.$status$delegate = mutableState5;
        this.$callback = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // The body runs unless the flags masked with 11 equal 2 and the composer may skip; when it
        // skips, the button from the earlier composition stays.
        if ((i & 11) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1813490658, i, -1, "com.renmedor.android.ui.screens.sections.ProfileBackupSection.<anonymous> (ProfileBackupSection.kt:621)");
            }
            Function3 function3 = this.$onRestore;
            // The button content is wrapped through the composer under a fixed key, so it is
            // remembered across recompositions rather than rebuilt.
            ComposableLambda composableLambda = ComposableLambdaKt.composableLambda(composer, 2040119780, true, new BackupButtonContent(this.$callback));
            // A new submit action object is created each time this body composes, carrying the
            // current state references.
            ButtonsKt.renmeDorButton(new PasswordSubmitAction(this.$scope, this.$deviceName$delegate, this.$hamId$delegate, this.$confirmed$delegate, this.$uri$delegate, this.$context, function3, this.$status$delegate), null, false, null, null, null, false, composableLambda, composer, 12582912, 126);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
