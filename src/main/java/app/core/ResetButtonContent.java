/*
 * Row content for a button that shows the label Reset, using the label font size from the captured
 * TextStyles. The composer group is skipped when the change flags allow it, and composition
 * tracing wraps the Text call only while tracing is on.
 */
package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetButtonContent extends Lambda implements Function3 {
    public final TextStyles state;

    public ResetButtonContent(TextStyles textStyles) {
        super(3);
        this.state = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$RenmeDorButton");
        // When the masked change flags equal 16 and the composer reports it is skipping, the
        // earlier output is kept and no Text is emitted.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are each guarded by the same check, so they stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-347061817, intValue, -1, "com.renmedor.android.ui.screens.sections.ApplicationOptionsSection.<anonymous>.<anonymous>.<anonymous> (ApplicationOptionsSection.kt:582)");
            }
            // Only the text and the font size are passed explicitly. The trailing integer flags
            // tell Text which other arguments take their defaults.
            ComposeJavaNames.Text__4IGK_g("Reset", null, 0L, this.state.getLabelFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131062);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
