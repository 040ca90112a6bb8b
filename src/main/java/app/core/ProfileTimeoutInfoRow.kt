package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import kotlin.jvm.internal.Lambda

/**
 * Info row under the profile timeout setting: an icon, a small gap, then a caption.
 */
class ProfileTimeoutInfoRow(
    val dimens: UiDimensions,
    val colors: TextStyles,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Bails out early when recomposition isn't forced, the flags mark nothing changed and
        // skipping is allowed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-2144327817, changed, -1, "com.renmedor.android.ui.screens.sections.ProfileConfigSection.<anonymous>.<anonymous> (ProfileConfigSection.kt:458)")
        }
        val companion = Modifier
        val modifier = companion.fillMaxWidth()
        val dimens = this.dimens
        val modifier1 = modifier.padding(dimens.paddingSmall)
        val centerVertically = Alignment.CenterVertically
        composer.startReplaceableGroup(693286680)
        // This helper takes the node group key along with the row policy, so it is not opened as a
        // separate call here.
        val policy = LayoutHelpers.rowMeasurePolicy(Arrangement, centerVertically, composer, 48, -1323940314)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.Constructor
        val materializer = LayoutKt.modifierMaterializerOf(modifier1)
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater: Composer = Updater.`constructor-impl`(composer)
        val setKeyHash = ComposeHelpers.applyPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
        if (updater.inserting || updater.rememberedValue() != keyHash) {
            CompositeKeyHelpers.setCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
        }
        // Unlike the dialog content, the row's modifier is applied through a skippable updater.
        ComposeHelpers.startSkippableContent(0, materializer, SkippableUpdater.`box-impl`(SkippableUpdater.`constructor-impl`(composer)), composer, 2058660585)
        val info = Icons.Default.Info
        val theme = MaterialTheme
        val stable = MaterialTheme.`$stable`
        val iconTint = theme.getColorScheme(composer, stable).onSurfaceVariant
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        IconKt.Icon(info, null, companion.size(dimens.iconSize), iconTint, composer, 48, 0)
        SpacerKt.Spacer(companion.width(dimens.spacingSmall), composer, 0)
        // The 30-900s range is only stated in this text; nothing in this row checks or limits the
        // value.
        TextKt.Text("Time to wait (30-900s) before reverting to default TG when there's no traffic", null, theme.getColorScheme(composer, stable).onSurfaceVariant, colors.captionFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131058)
        // Closes the row and reports whether tracing is active
        if (ComposeHelpers.finishLayout(composer)) {
            traceEventEnd()
        }
    }
}
