package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;

import com.renmedor.android.data.model.AppSettings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Composable body for the license message. It lays out a column: a thanks line, a spacer, then
 * tier, profile and device lines.
 */
public final class SplashLicenseContent extends Lambda implements Function2 {
    public final AppSettings settings;
    public final TextStyles colors;
    public final UiDimensions dimens;

    public SplashLicenseContent(AppSettings settings, TextStyles colors, UiDimensions dimens) {
        super(2);
        this.settings = settings;
        this.colors = colors;
        this.dimens = dimens;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        Composer composer = (Composer) arg;
        int changedFlags = ((Number) changed).intValue();
        // The body is skipped only when the flags, masked with 11, show nothing changed and the
        // composer is in skipping mode. Otherwise it is fully emitted.
        if ((changedFlags & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2082467318, changedFlags, -1, "com.renmedor.android.ui.screens.SplashScreen.<anonymous> (SplashScreen.kt:159)");
            }

            composer.startReplaceableGroup(-483455358);
            Modifier.Companion modifier = Modifier.Companion;
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            MeasurePolicy measurePolicy = ComposeLayoutUtils.columnMeasurePolicy(Alignment.Companion, top, composer, 0, -1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            NoArgAction constructor = nodeCompanion.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(modifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            // A layout node is created only while inserting. On recomposition the existing node is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Composer updater = Updater.constructor_impl(composer);
            Function2 setCompositeKeyHash = ComposeHelpers.updateNode(nodeCompanion, updater, measurePolicy, updater, localMap);
            // The composite key hash is written on first insertion. Later it is written again only
            // when it differs from the remembered value.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                ComposeLayoutUtils.applyRememberedValue(compositeKeyHash, updater, compositeKeyHash, setCompositeKeyHash);
            }

            ComposeHelpers.applyUpdater(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            AppSettings settings = this.settings;
            String supporterName = settings.getLicenseInfo().getSupporterName();
            // With a supporter name the line reads "Thank you, <name>! ...". Without one, the null
            // suffix becomes empty and gives "Thank you! ...".
            String nameSuffix;
            if (supporterName != null) {
                nameSuffix = ", ".concat(supporterName);
            } else {
                nameSuffix = null;
            }

            if (nameSuffix == null) {
                nameSuffix = "";
            }

            String thanks = "Thank you" + nameSuffix + "! Your license has been activated successfully.";
            TextStyles colors = this.colors;
            TextKt.Text__4IGK_g(thanks, null, 0L, colors.getTitleStyle(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131062);
            // Medium padding separates the thanks line from the license details below it.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, dimens.getPaddingMedium()), composer, 0);
            String tier = VectorPaths.concat("Tier: ", settings.getLicenseInfo().getTierDisplayName());
            FontWeight semiBold = FontWeight.Companion.getSemiBold();
            TextKt.Text__4IGK_g(tier, null, 0L, colors.getTitleStyle(), null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131030);
            TextKt.Text__4IGK_g("Profiles: Up to " + settings.getLicenseInfo().getTier().getMaxProfiles(), null, 0L, colors.getBodyStyle(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131062);
            TextKt.Text__4IGK_g("Devices: " + settings.getLicenseInfo().getDeviceLimit(), null, 0L, colors.getBodyStyle(), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131062);
            // Closes the trace section opened at the start of the body, when one is open.
            if (ComposeHelpers.needsTraceEnd(composer)) {
                ComposerKt.traceEventEnd();
            }
        }

        return UnitObject.INSTANCE;
    }
}
