package app.core;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Button row content that shows a bold "Enable" at the button font size from TextStyles.
 */
public final class BatteryOptimizationEnableButton extends Lambda implements Function3 {
    public final TextStyles state;

    public BatteryOptimizationEnableButton(TextStyles textStyles) {
        super(3);
        this.state = textStyles;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$RenmeDorButton");
        // Skips recomposition only when these flag bits match and the composer permits skipping.
        // Otherwise the text is emitted again.
        if ((intValue & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1571930815, intValue, -1, "com.renmedor.android.ui.components.BatteryOptimizationDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BatteryOptimizationDialog.kt:166)");
            }
            TextKt.Text__4IGK_g("Enable", null, 0L, this.state.getButtonFontSize(), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitObject.INSTANCE;
    }
}
