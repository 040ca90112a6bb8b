package app.core;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import com.renmedor.android.data.model.AppSettings;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ApplicationOptionsSectionKt {
    /**
     * Android 12 (API 31) and later need only the scan and connect permissions. Older releases
     * need the legacy pair plus fine location.
     */
    public static final String[] requiredBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
        }
        return new String[]{"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN", "android.permission.ACCESS_FINE_LOCATION"};
    }

    /**
     * Bits in $default select parameter defaults: 512 gives an empty device list, 1024 the default
     * disconnect action, 2048 a no-op clear, 4096 the default refresh, and 8192 hides the restart
     * dialog. For example, 512 | 8192 = 8704 gives no devices and no dialog.
     */
    public static final void ApplicationOptionsSection(AppSettings appSettings, ValueCallback onSettingsUpdate, NoArgAction onResetPTTButton, NoArgAction onStartBLELearning, NoArgAction onConnectBLE, NoArgAction onResetBLEButton, NoArgAction onStopBLELearning, ValueCallback onSelectBLEDevice, boolean bleLearnMode, List bleDiscoveredDevices, NoArgAction onDisconnectBluetooth, NoArgAction onClearDiscoveredDevices, NoArgAction onRefreshSettings, boolean showRestartDialog, boolean showConfirmDialog, ValueCallback onShowRestartDialogChange, NoArgAction onRestartApp, Composer $composer, int $changed, int $changed1, int $default) {
        Intrinsics.checkNotNullParameter(appSettings, "appSettings");
        Intrinsics.checkNotNullParameter(onSettingsUpdate, "onSettingsUpdate");
        Intrinsics.checkNotNullParameter(onResetPTTButton, "onResetPTTButton");
        Intrinsics.checkNotNullParameter(onStartBLELearning, "onStartBLELearning");
        Intrinsics.checkNotNullParameter(onConnectBLE, "onConnectBLE");
        Intrinsics.checkNotNullParameter(onResetBLEButton, "onResetBLEButton");
        Intrinsics.checkNotNullParameter(onStopBLELearning, "onStopBLELearning");
        Intrinsics.checkNotNullParameter(onSelectBLEDevice, "onSelectBLEDevice");
        Intrinsics.checkNotNullParameter(onShowRestartDialogChange, "onShowRestartDialogChange");
        Intrinsics.checkNotNullParameter(onRestartApp, "onRestartApp");
        // This group key must stay fixed and be closed by endRestartGroup below, or the runtime
        // cannot match groups between compositions.
        Composer composer = $composer.startRestartGroup(-1652810022);
        // Arguments flagged in $default fall back to their default values
        List discoveredDevices = ($default & 512) != 0 ? EmptyItems.INSTANCE : bleDiscoveredDevices;
        NoArgAction disconnectBluetooth = ($default & 1024) != 0 ? DisconnectBluetoothDefault.INSTANCE : onDisconnectBluetooth;
        NoArgAction clearDiscoveredDevices = ($default & 2048) != 0 ? NoOpCallback.INSTANCE : onClearDiscoveredDevices;
        NoArgAction refreshSettings = ($default & 4096) != 0 ? RefreshSettingsDefault.INSTANCE : onRefreshSettings;
        if (($default & 8192) != 0) {
            showRestartDialog = false;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1652810022, $changed, $changed1, "com.renmedor.android.ui.screens.sections.ApplicationOptionsSection (ApplicationOptionsSection.kt:116)");
        }
        final UiDimensions dimensions = DimensionsKt.rememberUIDimensions(null, composer, 0, 1);
        final TextStyles textSizes = DimensionsKt.rememberTextSizes(0.0f, composer, 1);
        composer.startReplaceableGroup(-2001738685);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2001738685, 6, -1, "com.renmedor.android.ui.theme.ResponsiveDimensions.isPoCTerminal (Dimensions.kt:439)");
        }
        ResponsiveDimensions.ScreenInfo screenInfo = ResponsiveDimensions.getScreenInfo(composer);
        // The small-terminal layout applies only when all three limits hold. A 360x480 dp screen
        // at 160 dpi qualifies; the same size at 240 dpi does not.
        final boolean isSmallPoCTerminal = screenInfo.widthDp <= 360.0f && screenInfo.heightDp <= 480.0f && screenInfo.densityDpi <= 160;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        final Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        final FocusManager focusManager = composer.consume(CompositionLocalsKt.getLocalFocusManager());
        BleSourceHolder noBleSources = new BleSourceHolder();
        // The permission callback is rebuilt only when onStartBLELearning is a different instance
        // or nothing is stored yet. Otherwise the same object survives recomposition.
        composer.startReplaceableGroup(1364201501);
        boolean startLearningChanged = composer.changedInstance(onStartBLELearning);
        Object rememberedStart = composer.rememberedValue();
        if (startLearningChanged || rememberedStart == Composer.Companion.getEmpty()) {
            rememberedStart = new PermissionsGrantedCheck(onStartBLELearning);
            composer.updateRememberedValue(rememberedStart);
        }
        ValueCallback startBluetoothSearchAfterAsync = (ValueCallback) rememberedStart;
        composer.endReplaceableGroup();
        final BleDeviceSource enhancedBleSources = AudioOptions.createBleDeviceSource(noBleSources, startBluetoothSearchAfterAsync, composer);
        SettingsComponents.SettingsCard(null, ComposableLambdaKt.composableLambda(composer, 242630987, true, new ApplicationOptionsContent(isSmallPoCTerminal, dimensions, appSettings, textSizes, onSettingsUpdate, onShowRestartDialogChange, onResetPTTButton, bleLearnMode, onConnectBLE, onResetBLEButton, context, onStartBLELearning, enhancedBleSources, showRestartDialog, clearDiscoveredDevices, refreshSettings, disconnectBluetooth)), composer, 48, 1);
        // The discovery dialog exists only while learn mode is on. Dismissing it stops learning
        // through the remembered wrapper.
        if (bleLearnMode) {
            composer.startReplaceableGroup(1364235822);
            boolean stopLearningChanged = composer.changedInstance(onStopBLELearning);
            Object rememberedStop = composer.rememberedValue();
            if (stopLearningChanged || rememberedStop == Composer.Companion.getEmpty()) {
                rememberedStop = new InvokeDelegate(onStopBLELearning);
                composer.updateRememberedValue(rememberedStop);
            }
            NoArgAction onDismissRequest = (NoArgAction) rememberedStop;
            composer.endReplaceableGroup();
            AndroidDialog_androidKt.Dialog(onDismissRequest, null, ComposableLambdaKt.composableLambda(composer, 301010188, true, new ApplicationOptionsCard(dimensions, textSizes, discoveredDevices, onStopBLELearning, onSelectBLEDevice)), composer, 384, 2);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // When a scope is returned, it re-runs this function with the resolved arguments and the
        // same $default on recomposition, so the defaults are applied again.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ApplicationOptionsSectionUpdate(appSettings, onSettingsUpdate, onResetPTTButton, onStartBLELearning, onConnectBLE, onResetBLEButton, onStopBLELearning, onSelectBLEDevice, bleLearnMode, discoveredDevices, disconnectBluetooth, clearDiscoveredDevices, refreshSettings, showRestartDialog, showConfirmDialog, onShowRestartDialogChange, onRestartApp, $changed, $changed1, $default));
        }
    }

    /**
     * Maps key names to display labels. PLAY and PAUSE share "Play/Pause", and the switch matches
     * exact strings only. "MEDIA_BUTTON:A" becomes "Media Button (A)", with the text after the
     * first colon. Null gives "Unknown", and any other string is returned unchanged.
     */
    public static final String mediaButtonLabel(String $this$mediaButtonLabel) {
        if ($this$mediaButtonLabel != null) {
            switch ($this$mediaButtonLabel) {
                case "REWIND":
                    return "Rewind";
                case "PREVIOUS":
                    return "Previous Track";
                case "NEXT":
                    return "Next Track";
                case "PLAY":
                    return "Play/Pause";
                case "PAUSE":
                    return "Play/Pause";
                case "FAST_FORWARD":
                    return "Fast Forward";
                default:
                    break;
            }
        }
        if ($this$mediaButtonLabel != null && StringsKt.startsWith($this$mediaButtonLabel, "MEDIA_BUTTON:", false)) {
            return StringConcat.concat("Media Button (", StringExtensions.substringAfter($this$mediaButtonLabel, ":"), ")");
        }
        return $this$mediaButtonLabel == null ? "Unknown" : $this$mediaButtonLabel;
    }
}
