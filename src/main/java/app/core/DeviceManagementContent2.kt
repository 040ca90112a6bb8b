package app.core

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DividerKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.renmedor.android.data.model.DeviceInfo
import com.renmedor.android.data.model.LicenseInfo
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Lambda

/**
 * Column body of the device management dialog: header, licence usage, device list or placeholder,
 * then a footer hint. Each start call must be matched by an end call in the same order, or the
 * slot table goes out of step.
 */
class DeviceManagementContent2(
    val dimens: UiDimensions,
    val devices: List<DeviceInfo>,
    val licenseInfo: LicenseInfo,
    val colors: TextStyles,
    val onClose: Function0<Unit>,
    val focusRequester: FocusRequester,
    val currentDeviceId: String,
    val dateFormat: SimpleDateFormat,
    val keyEventHandler: Function1<DeviceInfo, Unit>,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips the whole body only when recomposition is not forced, the change flags report
        // nothing new and the composer allows skipping; otherwise every node below is re-emitted.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(701144140, changed, -1, "com.renmedor.android.ui.components.DeviceManagementDialog.<anonymous>.<anonymous> (DeviceManagementDialog.kt:98)")
        }
        val companion = Modifier
        // Scrolling sits before padding, so the padding scrolls with the content rather than
        // staying fixed around it.
        val modifier = companion.fillMaxWidth().verticalScroll(ScrollKt.rememberScrollState(0, composer, 0, 1))
        val dimens = this.dimens
        val modifier1 = modifier.padding(dimens.paddingMedium)
        val alignment = Alignment
        val centerHorizontally = alignment.CenterHorizontally
        val arrangement = Arrangement
        val vertical = arrangement.spacedBy(dimens.paddingSmall)
        composer.startReplaceableGroup(-483455358)
        val policy = ColumnKt.columnMeasurePolicy(vertical, centerHorizontally, composer, 48)
        composer.startReplaceableGroup(-1323940314)
        val keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.Companion
        val constructor = nodeCompanion.Constructor
        val materializer = LayoutKt.modifierMaterializerOf(modifier1)
        // Nodes can only be emitted under a UI applier; invalidApplier throws instead of building
        // a node elsewhere.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // On first composition the layout node is created; on later passes the existing node at
        // this slot is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val updater: Composer = Updater.`constructor-impl`(composer)
        val setKeyHash = ComposeHelpers.applyPolicyAndLocals(nodeCompanion, updater, policy, updater, localMap)
        // The key hash is written only on insert or when it differs from the remembered one, so
        // unchanged recompositions skip the write.
        if (updater.inserting || updater.rememberedValue() != keyHash) {
            CompositeKeyHelpers.setCompositeKeyHash(keyHash, updater, keyHash, setKeyHash)
        }
        ComposeHelpers.startLayoutContent(composer, materializer, composer, 0, 2058660585)
        val modifier2 = companion.fillMaxWidth()
        val spaceBetween = arrangement.SpaceBetween
        val centerVertically = alignment.CenterVertically
        composer.startReplaceableGroup(693286680)
        val policy1 = RowKt.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54)
        composer.startReplaceableGroup(-1323940314)
        val keyHash1 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap1 = composer.currentCompositionLocalMap
        val constructor1 = nodeCompanion.Constructor
        val materializer1 = LayoutKt.modifierMaterializerOf(modifier2)
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor1)
        } else {
            composer.useNode()
        }
        val updater1: Composer = Updater.`constructor-impl`(composer)
        val setKeyHash1 = ComposeHelpers.applyPolicyAndLocals(nodeCompanion, updater1, policy1, updater1, localMap1)
        if (updater1.inserting || updater1.rememberedValue() != keyHash1) {
            CompositeKeyHelpers.setCompositeKeyHash(keyHash1, updater1, keyHash1, setKeyHash1)
        }
        ComposeHelpers.startLayoutContent(composer, materializer1, composer, 0, 2058660585)
        val colors = this.colors
        val titleSize = colors.titleFontSize
        val bold = FontWeight.Bold
        val theme = MaterialTheme
        val stable = MaterialTheme.`$stable`
        TextKt.Text("Manage Devices", null, theme.getColorScheme(composer, stable).onSurface, titleSize, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131026)
        val modifier3 = companion.focusRequester(focusRequester)
        // Remembered key handler for the close button, recreated when onClose changes
        composer.startReplaceableGroup(1323344047)
        val onClose = this.onClose
        val closeChanged = composer.changedInstance(onClose)
        var keyListener = composer.rememberedValue()
        // The listener is rebuilt when a different onClose instance arrives or nothing is
        // remembered yet, so a stale callback is never kept.
        if (closeChanged || keyListener == Composer.Empty) {
            keyListener = DismissOnKeyListener(onClose)
            composer.updateRememberedValue(keyListener)
        }
        val onKey = keyListener as Function1<KeyEvent, Boolean>
        composer.endReplaceableGroup()
        val modifier4 = modifier3.onKeyEvent(onKey)
        // The same onClose serves both the click and the key listener, and the focus requester
        // lets the close button take key focus.
        IconButtonKt.IconButton(onClose, modifier4, false, null, null, AppIcons.closeIcon, composer, 196608, 28)
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        DividerKt.Divider(null, 0.0f, theme.getColorScheme(composer, stable).onSurfaceVariant.copy(alpha = 0.2f), composer, 0, 3)
        val devices = this.devices
        val size = devices.size
        val licenseInfo = this.licenseInfo
        // Tint the licence summary by whether all device slots are in use
        val usageColor = if (size >= licenseInfo.maxDevices) AppColors.error.copy(alpha = 0.2f) else AppColors.success.copy(alpha = 0.2f)
        val shape = RoundedCornerShape(dimens.cornerRadius)
        // The usage block is a remembered composable lambda, so its group key must stay stable
        // across recompositions.
        SurfaceKt.Surface(companion.fillMaxWidth(), shape, usageColor, 0L, 0.0f, 0.0f, null, composableLambda(composer, -1473346213, true, LicenseUsageContent(devices, licenseInfo, colors, dimens)), composer, 12582918, 120)
        // The two branches open groups with different keys, so switching between an empty and a
        // filled list replaces the content instead of reusing slots from the other branch.
        if (devices.isEmpty()) {
            // An empty list shows a centred placeholder; the licence block above is still drawn.
            composer.startReplaceableGroup(-1276423914)
            val modifier5 = companion.fillMaxWidth().padding(dimens.paddingMedium)
            val center = alignment.Center
            composer.startReplaceableGroup(733328855)
            val policy2 = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2 = composer.currentCompositionLocalMap
            val constructor2 = nodeCompanion.Constructor
            val materializer2 = LayoutKt.modifierMaterializerOf(modifier5)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val updater2: Composer = Updater.`constructor-impl`(composer)
            val setKeyHash2 = ComposeHelpers.applyPolicyAndLocals(nodeCompanion, updater2, policy2, updater2, localMap2)
            if (updater2.inserting || updater2.rememberedValue() != keyHash2) {
                CompositeKeyHelpers.setCompositeKeyHash(keyHash2, updater2, keyHash2, setKeyHash2)
            }
            ComposeHelpers.startLayoutContent(composer, materializer2, composer, 0, 2058660585)
            val bodySize = colors.bodyFontSize
            TextKt.Text("No devices activated yet", null, theme.getColorScheme(composer, stable).onSurfaceVariant, bodySize, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 130546)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1276423248)
            val modifier5 = companion.fillMaxWidth()
            val vertical1 = arrangement.spacedBy(dimens.spacingSmall)
            composer.startReplaceableGroup(-483455358)
            val policy2 = ColumnKt.columnMeasurePolicy(vertical1, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val localMap2 = composer.currentCompositionLocalMap
            val constructor2 = nodeCompanion.Constructor
            val materializer2 = LayoutKt.modifierMaterializerOf(modifier5)
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor2)
            } else {
                composer.useNode()
            }
            val updater2: Composer = Updater.`constructor-impl`(composer)
            val setKeyHash2 = ComposeHelpers.applyPolicyAndLocals(nodeCompanion, updater2, policy2, updater2, localMap2)
            if (updater2.inserting || updater2.rememberedValue() != keyHash2) {
                CompositeKeyHelpers.setCompositeKeyHash(keyHash2, updater2, keyHash2, setKeyHash2)
            }
            ComposeHelpers.startLayoutContent(composer, materializer2, composer, 0, 2058660585)
            composer.startReplaceableGroup(-1276422959)
            for (info in devices) {
                // Only the row whose deviceId equals currentDeviceId is flagged as this device.
                val isCurrent = info.deviceId == currentDeviceId
                composer.startReplaceableGroup(1323348175)
                val keyEventHandler = this.keyEventHandler
                // Non-short-circuit or is required because changed(info) records the device in a
                // slot on every pass; skipping that call would shift later slots.
                val removeChanged = composer.changedInstance(keyEventHandler) or composer.changed(info)
                var removeAction = composer.rememberedValue()
                if (removeChanged || removeAction == Composer.Empty) {
                    // Each row gets its own remove action bound to its device, so tapping remove
                    // passes that exact DeviceInfo to the handler.
                    removeAction = RemoveDeviceAction(keyEventHandler, info)
                    composer.updateRememberedValue(removeAction)
                }
                val onRemove = removeAction as Function0<Unit>
                composer.endReplaceableGroup()
                DeviceManagementItems.DeviceRow(info, isCurrent, dateFormat, dimens, colors, onRemove, composer, 512)
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
        val theme1 = MaterialTheme
        val stable1 = MaterialTheme.`$stable`
        DividerKt.Divider(null, 0.0f, theme1.getColorScheme(composer, stable1).onSurfaceVariant.copy(alpha = 0.2f), composer, 0, 3)
        val captionSize = colors.captionFontSize
        TextKt.Text("Remove devices you no longer use to free up slots for new devices.", null, theme1.getColorScheme(composer, stable1).onSurfaceVariant, captionSize, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 130546)
        // Closes the outer column and reports whether tracing is active
        if (ComposeHelpers.finishLayout(composer)) {
            traceEventEnd()
        }
    }
}
