/*
 * Composable lazy-list item that draws a vertical spacer, its height taken from the medium padding
 * in $dimens, followed by a centered, medium-weight line of text. The text uses the hint text
 * color and the medium font size from $typography. It is invoked with the item scope, the composer
 * and the changed bitmask, and it skips all drawing when the composer allows the group to be
 * skipped.
 */
package app.core;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Lazy list item showing the "Press ENTER or OK to continue" hint.
public final class PressEnterHintItem extends Lambda implements Function3 {
    /**
     * Only getPaddingMedium is read, for the spacer height.
     */
    public final UiDimensions $dimens;
    /**
     * Only getFontSizeMedium is read, for the text size.
     */
    public final TextStyles $typography;

    public PressEnterHintItem(UiDimensions uiDimensions, TextStyles textStyles) {
        super(3);
        this.$dimens = uiDimensions;
        this.$typography = textStyles;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerArg, Object changedArg) {
        LazyItemScope item = (LazyItemScope) itemScope;
        Composer composer = (Composer) composerArg;
        // The third argument arrives boxed, so it is unboxed through Number.
        int changed = ((Number) changedArg).intValue();
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Skipping needs both the changed-bits test and the composer's own permission;
        // skipToGroupEnd then keeps the previously composed output.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end are each guarded by isTraceInProgress, so no events are
            // emitted when tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1559847848, changed, -1, "com.renmedor.android.ui.PermissionRequestScreen.<anonymous>.<anonymous>.<anonymous> (PermissionRequestScreen.kt:254)");
            }
            // The spacer is emitted first, so the gap sits above the text.
            SpacerKt.Spacer(ComposeJavaNames.height_3ABfNKs(Modifier.Companion, this.$dimens.getPaddingMedium()), composer, 0);
            ComposeJavaNames.Text__4IGK_g("Press ENTER or OK to continue", null, AppColors.getHintTextColor(), this.$typography.getFontSizeMedium(), null, FontWeight.Companion.getMedium(), null, 0L, null, ComposeJavaNames.box_impl(ComposeJavaNames.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 130514);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
