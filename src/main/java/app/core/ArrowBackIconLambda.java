/*
 * Composable content lambda that draws a back-arrow icon button labelled "Back", which runs the
 * stored onBack action when pressed. It receives the Composer and the change flags, and returns
 * Unit.
 */
package app.core;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ArrowBackIconLambda extends Lambda implements Function2 {
    public final NoArgAction onBack;

    public ArrowBackIconLambda(NoArgAction onBack) {
        super(2);
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body runs unless the change flags report that nothing changed and the composer
        // allows skipping. In that case the whole group is skipped.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // Trace start and end events are emitted only while tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-355142653, changed, -1, "com.renmedor.android.ui.screens.BuyMeACoffeeScreen.<anonymous>.<anonymous> (BuyMeACoffeeScreen.kt:40)");
            }
            ButtonsKt.renmeDorIconButton(this.onBack, ArrowBackKt.getArrowBack(Icons.INSTANCE.getDefault()), "Back", null, false, null, null, false, composer, 384, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitObject.INSTANCE;
    }
}
