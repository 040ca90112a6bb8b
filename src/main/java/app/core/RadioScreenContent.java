package app.core;

import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.FlowExtKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import com.renmedor.android.audio.AudioDeviceType;
import com.renmedor.android.data.model.AppSettings;
import com.renmedor.android.network.ConnectionState;
import com.renmedor.android.network.NetworkChangeMonitor;
import com.renmedor.android.viewmodel.RadioViewModel;
import com.renmedor.android.viewmodel.SettingsViewModel;

import java.util.List;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Composable body for the radio destination. It collects view-model flows, unpacks them and hands
 * the values plus action lambdas to RadioScreen, then draws the audio routing dialog on top when
 * asked.
 */
public final class RadioScreenContent extends Lambda implements Function4 {
    public final RadioViewModel radioViewModel;
    public final SettingsViewModel settingsViewModel;
    public final PaddingValues padding;
    public final MutableState<FocusRequester> focusRequesterState;
    public final NavController dialogHost;

    public RadioScreenContent(RadioViewModel radioViewModel, SettingsViewModel settingsViewModel,
                              PaddingValues padding, MutableState<FocusRequester> focusRequesterState,
                              NavController dialogHost) {
        super(4);
        this.radioViewModel = radioViewModel;
        this.settingsViewModel = settingsViewModel;
        this.padding = padding;
        this.focusRequesterState = focusRequesterState;
        this.dialogHost = dialogHost;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changed) {
        // Bridge from the untyped Function4 call. The changed flags arrive boxed as a Number, and
        // the Unit instance is returned because the typed overload is void.
        invoke((AnimatedContentScope) scope, (NavBackStackEntry) entry, (Composer) composer, ((Number) changed).intValue());
        return UnitObject.INSTANCE;
    }

    public final void invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer,
                             int intValue) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "it");
        // Paired with the traceEventEnd at the bottom. Both use the same guard, so start and end
        // stay balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1633756069, intValue, -1,
                    "com.renmedor.android.ui.navigation.RenmeDorNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:426)");
        }

        RadioViewModel radioViewModel = this.radioViewModel;
        // Every collect call runs on every composition, in the same order. Making one of them
        // conditional would shift the composer's remembered slots between compositions.
        State collectAsState = FlowExtKt.collectAsStateWithLifecycle(radioViewModel.getRadioState(), (LifecycleOwner) null, null, null, composer, 8, 7);
        State collectAsState2 = FlowExtKt.collectAsStateWithLifecycle(radioViewModel.getPttMode(), (LifecycleOwner) null, null, null, composer, 8, 7);
        State collectAsState3 =
                FlowExtKt.collectAsStateWithLifecycle(radioViewModel.getCurrentAudioDevice(), (LifecycleOwner) null, null, null,
                        composer, 8, 7
                );
        State collectAsStateWithLifecycle =
                FlowExtKt.collectAsStateWithLifecycle(radioViewModel.isRxMuted(), (LifecycleOwner) null, null, null, composer, 8, 7);
        SettingsViewModel settingsViewModel = this.settingsViewModel;
        State collectAsState4 =
                FlowExtKt.collectAsStateWithLifecycle(settingsViewModel.settings, (LifecycleOwner) null, null, null, composer, 8, 7);
        State collectAsState5 = FlowExtKt.collectAsStateWithLifecycle(
                radioViewModel.getReconnectState(), (LifecycleOwner) null, null, null, composer, 8, 7
        );
        State collectAsState6 =
                FlowExtKt.collectAsStateWithLifecycle(radioViewModel.getNetworkType(), (LifecycleOwner) null, null, null, composer, 8, 7);
        State collectAsStateWithLifecycle2 = FlowExtKt.collectAsStateWithLifecycle(
                radioViewModel.isNetworkAvailable(), (LifecycleOwner) null, null, null,
                composer, 8, 7
        );
        State collectAsStateWithLifecycle3 = FlowExtKt.collectAsStateWithLifecycle(
                radioViewModel.getShouldShowBatteryPrompt(), (LifecycleOwner) null, null, null,
                composer, 8, 7
        );
        State collectAsState7 = FlowExtKt.collectAsStateWithLifecycle(
                radioViewModel.getAuthenticationError(), (LifecycleOwner) null, null, null, composer, 8, 7
        );
        // The context is read here only to hand it to the network-settings action below.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        FlowExtKt.collectAsStateWithLifecycle(settingsViewModel.profiles, (LifecycleOwner) null, null, null, composer, 8, 7);
        FlowExtKt.collectAsStateWithLifecycle(settingsViewModel.activeProfile, (LifecycleOwner) null, null, null, composer, 8, 7);
        // Each value is read once per composition, so RadioScreen receives a consistent snapshot
        // of all flows for this pass.
        RadioState radioState = (RadioState) collectAsState.getValue();
        PttMode pttMode = (PttMode) collectAsState2.getValue();
        AudioDeviceType audioDeviceType = (AudioDeviceType) collectAsState3.getValue();
        // A null from the mute flow would throw NullPointerException on unboxing; the same holds
        // for the other two Boolean reads.
        boolean booleanValue = ((Boolean) collectAsStateWithLifecycle.getValue()).booleanValue();
        AppSettings appSettings = (AppSettings) collectAsState4.getValue();
        ConnectionState connectionState = (ConnectionState) collectAsState5.getValue();
        NetworkChangeMonitor.NetworkSnapshot networkSnapshot = (NetworkChangeMonitor.NetworkSnapshot) collectAsState6.getValue();
        boolean booleanValue2 = ((Boolean) collectAsStateWithLifecycle2.getValue()).booleanValue();
        boolean booleanValue3 = ((Boolean) collectAsStateWithLifecycle3.getValue()).booleanValue();
        String str = (String) collectAsState7.getValue();
        PaddingValues paddingValues = this.padding;
        // Reading the state value inside composition subscribes this body to changes of the focus
        // requester.
        FocusRequester focusRequester = (FocusRequester) this.focusRequesterState.getValue();

        // Wire actions
        PttPressAction pttPressAction = new PttPressAction(radioViewModel);
        // Action objects are created anew on every composition and each captures only the view
        // model or controller it calls.
        PttReleaseAction pttReleaseAction = new PttReleaseAction(radioViewModel);
        ToggleTxAction toggleTxOnTg = new ToggleTxAction(radioViewModel);
        ToggleRxAction toggleRxOnTg = new ToggleRxAction(radioViewModel);
        SwitchPttModeAction onPttModeChange = new SwitchPttModeAction(radioViewModel);
        RxMuteToggleAction onRxMuteToggle = new RxMuteToggleAction(radioViewModel);
        SaveSettingsAction onSettingsSave = new SaveSettingsAction(settingsViewModel);
        ToggleAdvancedAction onAdvancedToggle = new ToggleAdvancedAction(radioViewModel);
        ResetSettingsAction onResetToDefaults = new ResetSettingsAction(radioViewModel);
        OpenNetworkSettingsAction openNetworkSettings = new OpenNetworkSettingsAction(radioViewModel, context);
        DismissBatteryPromptAction dismissBatteryPrompt = new DismissBatteryPromptAction(radioViewModel);
        RetryConnectionAction onReconnect = new RetryConnectionAction(radioViewModel);

        NavController navController = this.dialogHost;

        // Only these four actions receive the navigation controller, so only they can change the
        // destination.
        CheckAdvancedTierAction onScanClick = new CheckAdvancedTierAction(radioViewModel, navController);
        NavigateToLicenseAction onLicenseClick = new NavigateToLicenseAction(radioViewModel, navController);
        NavigateToSettingsAction onSettingsClick = new NavigateToSettingsAction(radioViewModel, navController);
        NavigateBackAction onBackClick = new NavigateBackAction(navController);

        // Arguments are positional. Swapping two of the Boolean values (mute, network available,
        // battery prompt) would still compile but would mix up their meaning.
        RadioScreenKt.RadioScreen(radioState, pttMode, audioDeviceType, booleanValue,
                appSettings, connectionState, networkSnapshot, booleanValue2, booleanValue3, str, paddingValues, focusRequester,
                pttPressAction, pttReleaseAction, toggleTxOnTg, toggleRxOnTg, onPttModeChange, onRxMuteToggle,
                onSettingsSave, onAdvancedToggle, onResetToDefaults, openNetworkSettings, dismissBatteryPrompt,
                onReconnect, onScanClick, onLicenseClick, onSettingsClick, onBackClick, composer, 32768, 0, 0, 0);

        // Collect audio routing dialog state
        State collectAsState10 = FlowExtKt.collectAsStateWithLifecycle(radioViewModel.getShowAudioRoutingDialog(), (LifecycleOwner) null, null, null, composer, 8, 7);
        // Both dialog flows are collected before the if. The subscriptions then exist whether or
        // not the dialog is showing, which keeps the slot order fixed.
        State collectAsState11 = FlowExtKt.collectAsStateWithLifecycle(radioViewModel.getAvailableDevices(), (LifecycleOwner) null, null, null, composer, 8, 7);

        if (((Boolean) collectAsState10.getValue()).booleanValue()) {
            // Takes the current device from the same state that supplied audioDeviceType above.
            AudioRoutingDialogKt.AudioRoutingDialog(
                    (AudioDeviceType) collectAsState3.getValue(),
                    (List) collectAsState11.getValue(),
                    new AudioDeviceSelector(radioViewModel),
                    new HideAudioRoutingAction(radioViewModel),
                    composer,
                    64
            );
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
