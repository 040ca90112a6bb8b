/*
 * Builds the app-wide object graph on demand: the constructor only creates one provider per
 * binding, each tagged with an integer id. SwitchingProvider.get maps an id to a factory call and
 * fetches that binding's dependencies from the sibling provider fields of the same component, so
 * asking for one object pulls in its whole dependency chain. The entry-point methods serve outside
 * callers from the same fields. The child-component builders receive this component, so they read
 * these providers rather than making their own.
 */
package app.core;

import android.content.Context;

import com.renmedor.android.audio.AudioDeviceMonitor;
import com.renmedor.android.audio.AudioDeviceMonitor_Factory;
import com.renmedor.android.audio.AudioFocusManager;
import com.renmedor.android.audio.AudioFocusManager_Factory;
import com.renmedor.android.audio.AudioManager_Factory;
import com.renmedor.android.audio.ConnectionSoundPlayer;
import com.renmedor.android.audio.ConnectionSoundPlayer_Factory;
import com.renmedor.android.audio.MediaSessionManager;
import com.renmedor.android.audio.MediaSessionManager_Factory;
import com.renmedor.android.audio.NativeAudioEngine;
import com.renmedor.android.audio.NativeAudioEngine_Factory;
import com.renmedor.android.audio.RXAudioProcessor;
import com.renmedor.android.audio.RXAudioProcessor_Factory;
import com.renmedor.android.audio.TXAudioProcessor;
import com.renmedor.android.audio.TXAudioProcessor_Factory;
import com.renmedor.android.audio.ThreadPriorityManager;
import com.renmedor.android.audio.ThreadPriorityManager_Factory;
import com.renmedor.android.audio.AudioManager;
import com.renmedor.android.audio.codec.OpusDecoder;
import com.renmedor.android.audio.codec.OpusDecoder_Factory;
import com.renmedor.android.audio.codec.OpusEncoder;
import com.renmedor.android.audio.codec.OpusEncoder_Factory;
import com.renmedor.android.auto.AutoStateManager_Factory;
import com.renmedor.android.data.repository.LicenseRepository_Factory;
import com.renmedor.android.data.repository.ProfileRepository_Factory;
import com.renmedor.android.data.repository.SettingsRepository_Factory;
import com.renmedor.android.hardware.BLEPTTMonitor_Factory;
import com.renmedor.android.hardware.HardwarePTTMonitor_Factory;
import com.renmedor.android.hardware.PTTWakeHelper_Factory;
import com.renmedor.android.hardware.PttWakeHelper;
import com.renmedor.android.lifecycle.AppLifecycleObserver_Factory;
import com.renmedor.android.network.NetworkChangeMonitor;
import com.renmedor.android.network.NetworkChangeMonitor_Factory;
import com.renmedor.android.network.NetworkManager;
import com.renmedor.android.network.NetworkManager_Factory;
import com.renmedor.android.network.RolinkApiManager;
import com.renmedor.android.network.RolinkApiManager_Factory;
import com.renmedor.android.network.TCPConnectionManager_Factory;
import com.renmedor.android.network.UDPAudioManager_Factory;
import com.renmedor.android.power.AdaptiveScreenManager_Factory;
import com.renmedor.android.service.ServiceManager;
import com.renmedor.android.service.ServiceManager_Factory;
import com.renmedor.android.system.BatteryOptimizationManager_Factory;
import com.renmedor.android.system.DozeStateMonitor;
import com.renmedor.android.system.DozeStateMonitor_Factory;
import com.renmedor.android.system.HeartbeatAlarmManager_Factory;
import com.renmedor.android.system.HeartbeatBroadcastReceiver;
import com.renmedor.android.system.PermissionManager_Factory;
import com.renmedor.android.util.HapticManager_Factory;
import com.renmedor.android.util.PersistentLogger_Factory;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The application's singleton component, in the form Hilt generates for
 * DaggerRenmeDorApplication_HiltComponents_SingletonC: one scoped provider per injected class, each
 * built by its *_Factory through SwitchingProvider. Activity-retained and service components are
 * built from it and reach these providers through their parent field.
 */
public final class ParentComponent implements RenmeDorEntryPoint, HeartbeatBroadcastReceiver.HeartbeatEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Supplies the Context that context() hands to each binding that takes one.
     */
    public final ApplicationContextModule applicationContextModule;
    /**
     * The same object as this; the child-component builders receive it as their parent.
     */
    public final ParentComponent self = this;
    /**
     * Each provider field pairs with the id it gets in the constructor and with the case of that
     * id in SwitchingProvider.get. The fields are raw Provider, so each get result is cast to its
     * type where it is used. The settings repository is a dependency of seven other bindings (ids
     * 1, 2, 6, 21, 28, 30 and 32).
     */
    public final Provider settingsRepositoryProvider;
    public final Provider profileRepositoryProvider;
    public final Provider licenseRepositoryProvider;
    public final Provider persistentLoggerProvider;
    public final Provider hapticManagerProvider;
    public final Provider threadPriorityManagerProvider;
    /**
     * The engine (id 6) and the device monitor (id 7) depend on each other; case 6 shows how that
     * cycle is broken.
     */
    public final Provider nativeAudioEngineProvider;
    public final Provider audioDeviceMonitorProvider;
    public final Provider opusEncoderProvider;
    public final Provider opusDecoderProvider;
    public final Provider txAudioProcessorProvider;
    public final Provider rxAudioProcessorProvider;
    public final Provider audioFocusManagerProvider;
    public final Provider audioManagerProvider;
    public final Provider connectionSoundPlayerProvider;
    public final Provider mediaSessionManagerProvider;
    public final Provider mediaSessionHolderProvider;
    public final Provider pttWakeHelperProvider;
    /**
     * The hardware and BLE PTT monitors (ids 18 and 19) both take the wake helper from the
     * provider at id 17.
     */
    public final Provider hardwarePTTMonitorProvider;
    public final Provider blePTTMonitorProvider;
    public final Provider serviceManagerProvider;
    public final Provider appLifecycleObserverProvider;
    public final Provider networkChangeMonitorProvider;
    public final Provider tcpConnectionManagerProvider;
    public final Provider udpAudioManagerProvider;
    /**
     * Serves both getHeartbeatScheduler and the heartbeat scheduler argument of NetworkManager in
     * case 28.
     */
    public final Provider heartbeatAlarmManagerProvider;
    public final Provider rolinkApiManagerProvider;
    public final Provider dozeStateMonitorProvider;
    /**
     * NetworkManager needs twelve other bindings plus the context; case 28 lists them.
     */
    public final Provider networkManagerProvider;
    public final Provider batteryOptimizationManagerProvider;
    public final Provider adaptiveScreenManagerProvider;
    public final Provider permissionManagerProvider;
    public final Provider autoStateManagerProvider;

    /**
     * The constructor itself calls no get; it only wraps ids 0 to 32. Field order here therefore
     * does not matter, even though later cases read earlier fields. Adding a binding needs three
     * matching steps: a new field, the next id here, and a case with that id in
     * SwitchingProvider.get.
     */
    public ParentComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.settingsRepositoryProvider = PathFactory.createProvider(this, 0);
        this.profileRepositoryProvider = PathFactory.createProvider(this, 1);
        this.licenseRepositoryProvider = PathFactory.createProvider(this, 2);
        this.persistentLoggerProvider = PathFactory.createProvider(this, 3);
        this.hapticManagerProvider = PathFactory.createProvider(this, 4);
        this.threadPriorityManagerProvider = PathFactory.createProvider(this, 5);
        this.nativeAudioEngineProvider = PathFactory.createProvider(this, 6);
        this.audioDeviceMonitorProvider = PathFactory.createProvider(this, 7);
        this.opusEncoderProvider = PathFactory.createProvider(this, 8);
        this.opusDecoderProvider = PathFactory.createProvider(this, 9);
        this.txAudioProcessorProvider = PathFactory.createProvider(this, 10);
        this.rxAudioProcessorProvider = PathFactory.createProvider(this, 11);
        this.audioFocusManagerProvider = PathFactory.createProvider(this, 12);
        this.audioManagerProvider = PathFactory.createProvider(this, 13);
        this.connectionSoundPlayerProvider = PathFactory.createProvider(this, 14);
        this.mediaSessionManagerProvider = PathFactory.createProvider(this, 15);
        this.mediaSessionHolderProvider = PathFactory.createProvider(this, 16);
        this.pttWakeHelperProvider = PathFactory.createProvider(this, 17);
        this.hardwarePTTMonitorProvider = PathFactory.createProvider(this, 18);
        this.blePTTMonitorProvider = PathFactory.createProvider(this, 19);
        this.serviceManagerProvider = PathFactory.createProvider(this, 20);
        this.appLifecycleObserverProvider = PathFactory.createProvider(this, 21);
        this.networkChangeMonitorProvider = PathFactory.createProvider(this, 22);
        this.tcpConnectionManagerProvider = PathFactory.createProvider(this, 23);
        this.udpAudioManagerProvider = PathFactory.createProvider(this, 24);
        this.heartbeatAlarmManagerProvider = PathFactory.createProvider(this, 25);
        this.rolinkApiManagerProvider = PathFactory.createProvider(this, 26);
        this.dozeStateMonitorProvider = PathFactory.createProvider(this, 27);
        this.networkManagerProvider = PathFactory.createProvider(this, 28);
        this.batteryOptimizationManagerProvider = PathFactory.createProvider(this, 29);
        this.adaptiveScreenManagerProvider = PathFactory.createProvider(this, 30);
        this.permissionManagerProvider = PathFactory.createProvider(this, 31);
        this.autoStateManagerProvider = PathFactory.createProvider(this, 32);
    }

    /**
     * Reads the context from the module on each call instead of keeping it in a field.
     */
    public final Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationContextModule);
    }

    /**
     * The cast assumes the binding at id 25 is a HeartbeatScheduler. The object comes from the
     * same provider that case 28 passes to NetworkManager.
     */
    @Override
    public final HeartbeatScheduler getHeartbeatScheduler() {
        return (HeartbeatScheduler) this.heartbeatAlarmManagerProvider.get();
    }

    /**
     * Returns a new builder on each call, holding this component as its parent.
     */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedBuilder(this.self, 0);
    }

    /**
     * The same pattern for services: a new builder on each call, with this component as its
     * parent.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentImpl.Builder(this.self);
    }

    /**
     * Builds the instance for one binding id; PathFactory.createProvider wraps it in DoubleCheck,
     * so each binding is built once per component.
     */
    public static final class SwitchingProvider implements Provider {
        /**
         * Dependencies are looked up through this reference when get runs, not when the provider
         * is created.
         */
        public final ParentComponent component;
        /**
         * Fixed for the life of the provider; it alone selects the case in get.
         */
        public final int id;

        public SwitchingProvider(ParentComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /**
         * Returns Object, so callers cast the result. Building AutoStateManager (32) first builds
         * AudioManager (13). That needs NativeAudioEngine (6), TXAudioProcessor (10) with
         * OpusEncoder (8) and ThreadPriorityManager (5), RXAudioProcessor (11) with OpusDecoder
         * (9), AudioFocusManager (12) and AudioDeviceMonitor (7), and so on down each chain.
         */
        @Override
        public final Object get() {
            ParentComponent c = this.component;
            switch (this.id) {
                case 0: return SettingsRepository_Factory.newInstance(c.context());
                case 1: return ProfileRepository_Factory.newInstance(c.context(), (SettingsRepository) c.settingsRepositoryProvider.get());
                case 2: return LicenseRepository_Factory.newInstance(c.context(), (SettingsRepository) c.settingsRepositoryProvider.get());
                case 3: return PersistentLogger_Factory.newInstance(c.context());
                case 4: return HapticManager_Factory.newInstance(c.context());
                case 5: return ThreadPriorityManager_Factory.newInstance();
                // The device monitor arrives wrapped in DoubleCheck.lazy, which defers its get.
                // Case 7 calls the engine's get directly. If this case did the same, building
                // either object would call the other's get before returning, and neither would
                // ever finish. With the lazy in place, building 7 first builds 6, and 6 reaches 7
                // only when it later reads the lazy.
                case 6: return NativeAudioEngine_Factory.newInstance(c.context(), (SettingsRepository) c.settingsRepositoryProvider.get(), DoubleCheck.lazy(c.audioDeviceMonitorProvider));
                case 7: return AudioDeviceMonitor_Factory.newInstance(c.context(), (NativeAudioEngine) c.nativeAudioEngineProvider.get());
                case 8: return OpusEncoder_Factory.newInstance((ThreadPriorityManager) c.threadPriorityManagerProvider.get());
                case 9: return OpusDecoder_Factory.newInstance((ThreadPriorityManager) c.threadPriorityManagerProvider.get());
                case 10: return TXAudioProcessor_Factory.newInstance((NativeAudioEngine) c.nativeAudioEngineProvider.get(), (OpusEncoder) c.opusEncoderProvider.get(), (ThreadPriorityManager) c.threadPriorityManagerProvider.get());
                case 11: return RXAudioProcessor_Factory.newInstance((NativeAudioEngine) c.nativeAudioEngineProvider.get(), (OpusDecoder) c.opusDecoderProvider.get());
                case 12: return AudioFocusManager_Factory.newInstance(c.context());
                // Takes five bindings, among them the engine and both audio processors, which
                // themselves were built from the engine provider.
                case 13: return AudioManager_Factory.newInstance((NativeAudioEngine) c.nativeAudioEngineProvider.get(), (TXAudioProcessor) c.txAudioProcessorProvider.get(), (RXAudioProcessor) c.rxAudioProcessorProvider.get(), (AudioFocusManager) c.audioFocusManagerProvider.get(), (AudioDeviceMonitor) c.audioDeviceMonitorProvider.get());
                case 14: return ConnectionSoundPlayer_Factory.newInstance(c.context());
                case 15: return MediaSessionManager_Factory.newInstance(c.context());
                case 16: return com.renmedor.android.hardware.MediaSessionHolder_Factory.newInstance((MediaSessionManager) c.mediaSessionManagerProvider.get());
                case 17: return PTTWakeHelper_Factory.newInstance(c.context());
                case 18: return HardwarePTTMonitor_Factory.newInstance(c.context(), (MediaSessionHolder) c.mediaSessionHolderProvider.get(), (PttWakeHelper) c.pttWakeHelperProvider.get());
                case 19: return BLEPTTMonitor_Factory.newInstance(c.context(), (PttWakeHelper) c.pttWakeHelperProvider.get());
                case 20: return ServiceManager_Factory.newInstance(c.context());
                case 21: return AppLifecycleObserver_Factory.newInstance((ServiceManager) c.serviceManagerProvider.get(), (SettingsRepository) c.settingsRepositoryProvider.get());
                case 22: return NetworkChangeMonitor_Factory.newInstance(c.context());
                case 23: return TCPConnectionManager_Factory.newInstance(c.context(), (PersistentLogger) c.persistentLoggerProvider.get());
                case 24: return UDPAudioManager_Factory.newInstance();
                case 25: return HeartbeatAlarmManager_Factory.newInstance(c.context());
                case 26: return RolinkApiManager_Factory.newInstance();
                case 27: return DozeStateMonitor_Factory.newInstance(c.context());
                // The heartbeat argument comes from heartbeatAlarmManagerProvider cast to
                // HeartbeatScheduler, the same type getHeartbeatScheduler returns.
                case 28: return NetworkManager_Factory.newInstance(c.context(), (TcpConnectionManager) c.tcpConnectionManagerProvider.get(), (UdpAudioManager) c.udpAudioManagerProvider.get(), (ServiceManager) c.serviceManagerProvider.get(), (ThreadPriorityManager) c.threadPriorityManagerProvider.get(), (NetworkChangeMonitor) c.networkChangeMonitorProvider.get(), (SettingsRepository) c.settingsRepositoryProvider.get(), (ProfileRepository) c.profileRepositoryProvider.get(), (HeartbeatScheduler) c.heartbeatAlarmManagerProvider.get(), (RolinkApiManager) c.rolinkApiManagerProvider.get(), (DozeStateMonitor) c.dozeStateMonitorProvider.get(), (PersistentLogger) c.persistentLoggerProvider.get(), (ConnectionSoundPlayer) c.connectionSoundPlayerProvider.get());
                case 29: return BatteryOptimizationManager_Factory.newInstance(c.context());
                case 30: return AdaptiveScreenManager_Factory.newInstance((SettingsRepository) c.settingsRepositoryProvider.get(), c.context());
                case 31: return PermissionManager_Factory.newInstance(c.context());
                // The last id. It depends on 13 and 28, the two widest bindings, so asking for it
                // first builds 21 of the 33 bindings.
                case 32: return AutoStateManager_Factory.newInstance((AudioManager) c.audioManagerProvider.get(), (NetworkManager) c.networkManagerProvider.get(), (ProfileRepository) c.profileRepositoryProvider.get(), (SettingsRepository) c.settingsRepositoryProvider.get());
                // An id outside 0 to 32 means a constructor id without a matching case; the
                // AssertionError carries that id.
                default: throw new AssertionError(this.id);
            }
        }
    }
}
