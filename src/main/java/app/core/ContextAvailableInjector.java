/*
 * Fills MainActivity's injected fields once the activity's context becomes available. It reads and
 * sets the injected flag on the HiltComponentActivity it holds. It then pulls one instance per
 * field from the parent component's providers and passes each to the matching
 * MainActivity_MembersInjector setter.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.renmedor.android.hardware.HardwarePTTMonitor;
import com.renmedor.android.lifecycle.AppLifecycleObserver;
import com.renmedor.android.ui.MainActivity;
import com.renmedor.android.ui.MainActivity_MembersInjector;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects MainActivity once its context is available, before onCreate's body runs (the work of
 * Hilt_MainActivity.inject()): each field comes from the activity component's parent providers.
 */
public final class ContextAvailableInjector implements OnContextAvailableListener {
    public final HiltComponentActivity activity;

    public ContextAvailableInjector(HiltComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag keeps a second context from injecting the fields again.
        if (!this.activity.injected) {
            // The flag is set before any provider runs, so if a provider throws, a later context
            // does not retry the injection.
            this.activity.injected = true;
            // The component is cast to ActivityComponentImpl only to reach the parent component
            // that holds the providers.
            ParentComponent pc = ((ActivityComponentImpl) this.activity.generatedComponent()).parentComponent;
            MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(this.activity);
            MainActivity_MembersInjector.injectAppLifecycleObserver(mainActivity, (AppLifecycleObserver) pc.appLifecycleObserverProvider.get());
            MainActivity_MembersInjector.injectHardwarePTTMonitor(mainActivity, (HardwarePTTMonitor) pc.hardwarePTTMonitorProvider.get());
            MainActivity_MembersInjector.injectSettingsRepository(mainActivity, (SettingsRepository) pc.settingsRepositoryProvider.get());
            // The adaptiveScreenManager and batteryOptimizationManager providers yield
            // ScreenBrightnessController and BatteryOptimizationHelper instances.
            MainActivity_MembersInjector.injectAdaptiveScreenManager(mainActivity, (ScreenBrightnessController) pc.adaptiveScreenManagerProvider.get());
            MainActivity_MembersInjector.injectBatteryOptimizationManager(mainActivity, (BatteryOptimizationHelper) pc.batteryOptimizationManagerProvider.get());
        }
    }
}
