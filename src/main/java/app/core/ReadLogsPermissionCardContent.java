/*
 * Composable card body for the read logs permission screen. The typed invoke skips when the
 * composer allows it and the change flags show nothing new. Otherwise it lays out a column with
 * large padding on all sides and medium spacing between children. It then emits two fixed
 * explanation texts, white then gray, both at the font size from the captured TextStyles. Trace
 * events wrap the work only while a trace is running.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Card content for the read logs permission screen: two explanation texts
 * in a padded, evenly spaced column.
 */
public final class ReadLogsPermissionCardContent extends Lambda implements Function3 {
    public final TextStyles $colors;
    public final UiDimensions $dimens;

    public ReadLogsPermissionCardContent(UiDimensions uiDimensions, TextStyles textStyles) {
        super(3);
        this.$dimens = uiDimensions;
        this.$colors = textStyles;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        invoke((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope $this$Card, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Card, "$this$Card");
        // Skipping needs the masked flags to equal 16 and the composer to be skipping: $changed 16
        // gives 16 & 81 = 16 and may skip, while 17 gives 17 and always draws.
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2064893533, $changed, -1, "com.example.android.ui.screens.ReadLogsPermissionScreen.<anonymous>.<anonymous>.<anonymous> (ReadLogsPermissionScreen.kt:152)");
            }
            Modifier padding = PaddingKt.padding_3ABfNKs(Modifier.Companion, this.$dimens.getPaddingLarge());
            Arrangement.HorizontalOrVertical spacedBy_0680j_4 = Arrangement.INSTANCE.spacedBy_0680j_4(this.$dimens.getPaddingMedium());
            $composer.startReplaceableGroup(-483455358);
            // The measure policy stacks the children top to bottom with the medium gap and aligns
            // them to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedBy_0680j_4, Alignment.Companion.getStart(), $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            NoArgAction constructor = companion.getConstructor();
            Function3 deliver = LayoutKt.modifierMaterializerOf(padding);
            // A composer without an applier cannot build layout nodes, so this is reported through
            // invalidApplier before any node work.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On first composition a new layout node is created from the ComposeUiNode
            // constructor; on recomposition the existing node is reused.
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            Composer declaredConstructor = Updater.constructor_impl($composer);
            Function2 deliver2 = ComposeHelpers.updateNodeWith(companion, declaredConstructor, columnMeasurePolicy, declaredConstructor, currentCompositionLocalMap);
            // The composite key hash is written to the node only when the node is new or the hash
            // differs from the remembered one, so unchanged recompositions skip that update.
            if (declaredConstructor.getInserting() || !Intrinsics.areEqual(declaredConstructor.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                ComposeLayoutUtils.applyRememberedValue(currentCompositeKeyHash, declaredConstructor, currentCompositeKeyHash, deliver2);
            }
            // Runs the padding modifier's materializer against this node through
            // ComposeHelpers.invokeSkippable.
            ComposeHelpers.invokeSkippable(0, deliver, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl($composer)), $composer, 2058660585);
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Both texts share the font size from $colors and differ only in their string and
            // color.
            TextKt.Text__4IGK_g("To enable your hardware PTT button, a special permission is required.", null, Color.Companion.getWhite_0d7_KjU(), this.$colors.getFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 390, 0, 131058);
            TextKt.Text__4IGK_g("This permission allows the app to monitor system logs for PTT button events.", null, Color.Companion.getGray_0d7_KjU(), this.$colors.getFontSize(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 390, 0, 131058);
            // The trace is closed only if one was started, and both paths return without reaching
            // skipToGroupEnd.
            if (ComposeHelpers.shouldEndTrace($composer)) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only when skipping is allowed; the previous output for this group is kept
        // unchanged.
        $composer.skipToGroupEnd();
    }
}
