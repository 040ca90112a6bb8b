/*
 * Composable label content for a button, built as a Function3 over a RowScope, a Composer and the
 * changed flags. It shows "Learning..." while learning is true and "Learn" otherwise, in the label
 * font size from the given TextStyles. When the flags show nothing changed and the composer can
 * skip, the group is skipped and no text is emitted.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LearnButtonLabel extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
    public final TextStyles $colorScheme;
    public final boolean $learning;

    public LearnButtonLabel(boolean learning, TextStyles textStyles) {
        super(3);
        this.$learning = learning;
        this.$colorScheme = textStyles;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        RowScope RenmeDorButton = (RowScope) receiver;
        Composer composer = (Composer) composerArg;
        int flags = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(RenmeDorButton, "$this$RenmeDorButton");
        // Skipping keeps the previously emitted text; any other flag combination, or a composer
        // that cannot skip, emits the text again.
        if ((flags & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are each guarded by isTraceInProgress, so tracing runs only
            // while enabled; the two guarded calls must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2086723961, flags, -1, "com.renmedor.android.ui.screens.sections.ApplicationOptionsSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ApplicationOptionsSection.kt:675)");
            }
            String str = this.$learning ? "Learning..." : "Learn";
            TextStyles textStyles = this.$colorScheme;
            ComposeJavaNames.Text__4IGK_g(str, null, 0L, textStyles.getLabelFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
