/*
 * Android Service base that creates its Hilt component manager lazily and injects the service's
 * dependencies in onCreate. inject pulls each dependency from the parent component's providers and
 * passes it to the matching member-injector call. This works only when the concrete service is a
 * RenmeDorService and the generated component is a ServiceComponentImpl.
 */
package app.core;

import android.app.Service;

import com.renmedor.android.audio.AudioManager;
import com.renmedor.android.audio.MediaSessionManager;
import com.renmedor.android.lifecycle.AppLifecycleObserver;
import com.renmedor.android.network.NetworkManager;
import com.renmedor.android.service.RenmeDorService;
import com.renmedor.android.service.RenmeDorService_MembersInjector;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that handles Hilt service injection.
 */
public abstract class RenmeDorServiceBase extends Service implements GeneratedComponentManagerHolder {
    /**
     * volatile so that a thread which reads a non-null manager sees it fully constructed, as the
     * double-checked locking below needs.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards against running inject more than once on the same instance.
     */
    private boolean injected = false;

    /**
     * Get the Hilt component manager for this service.
     */
    @Override
    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            Object obj;
            obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Create a new component manager instance.
     */
    public ServiceComponentManager createComponentManager() {
        // Factory that componentManager calls only while holding the lock, on the first request.
        return new ServiceComponentManager(this);
    }

    /**
     * Inject this service with Hilt dependencies.
     * Called when the service is created.
     */
    public void inject() {
        if (!this.injected) {
            // Set before the dependencies are fetched, so a nested call to inject does nothing.
            this.injected = true;
            // The component is cast to ServiceInjector and then to ServiceComponentImpl to reach
            // the parent's providers; any other component type fails with ClassCastException.
            ServiceInjector injector = (ServiceInjector) generatedComponent();
            RenmeDorService service = (RenmeDorService) UnsafeCasts.unsafeCast(this);
            ParentComponent pc = ((ServiceComponentImpl) injector).parent;
            // Each provider result is cast to the field type and injected one after another, in
            // this fixed order.
            RenmeDorService_MembersInjector.injectAudioManager(service, (AudioManager) pc.audioManagerProvider.get());
            RenmeDorService_MembersInjector.injectNetworkManager(service, (NetworkManager) pc.networkManagerProvider.get());
            RenmeDorService_MembersInjector.injectBatteryOptimizationManager(service, (BatteryOptimizationHelper) pc.batteryOptimizationManagerProvider.get());
            RenmeDorService_MembersInjector.injectHeartbeatAlarmManager(service, (HeartbeatScheduler) pc.heartbeatAlarmManagerProvider.get());
            RenmeDorService_MembersInjector.injectPersistentLogger(service, (PersistentLogger) pc.persistentLoggerProvider.get());
            RenmeDorService_MembersInjector.injectSettingsRepository(service, (SettingsRepository) pc.settingsRepositoryProvider.get());
            RenmeDorService_MembersInjector.injectAppLifecycleObserver(service, (AppLifecycleObserver) pc.appLifecycleObserverProvider.get());
            RenmeDorService_MembersInjector.injectMediaSessionManager(service, (MediaSessionManager) pc.mediaSessionManagerProvider.get());
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are already set once the framework's
        // creation step returns.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the first call also creates the manager.
        return componentManager().generatedComponent();
    }
}
