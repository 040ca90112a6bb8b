/*
 * Builder.service() stores the bound service and build() checks it was set, but the component it
 * builds holds only the parent. Each inject method then reads the service's dependencies from the
 * parent's providers and passes them to the members injectors. Nothing here caches a dependency,
 * so whether two services share an instance depends on the parent's providers.
 */
package app.core;

import android.app.Service;

import com.renmedor.android.audio.AudioDeviceMonitor;
import com.renmedor.android.audio.MediaSessionManager;
import com.renmedor.android.auto.AutoStateManager;
import com.renmedor.android.auto.RenmeDorCarAppService;
import com.renmedor.android.auto.RenmeDorCarAppService_GeneratedInjector;
import com.renmedor.android.auto.RenmeDorCarAppService_MembersInjector;
import com.renmedor.android.auto.RenmeDorMediaBrowserService;
import com.renmedor.android.auto.RenmeDorMediaBrowserService_GeneratedInjector;
import com.renmedor.android.auto.RenmeDorMediaBrowserService_MembersInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

/**
 * The service component, in the form Hilt generates for ServiceCImpl: one per service instance,
 * injecting the car app and media browser services from the parent's providers. RenmeDorServiceBase
 * injects RenmeDorService itself through the parent field.
 */
public final class ServiceComponentImpl implements ServiceInjector, RenmeDorCarAppService_GeneratedInjector,
        RenmeDorMediaBrowserService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    /**
     * Every dependency injected here comes from this parent's providers; the component keeps no
     * other state.
     */
    public final ParentComponent parent;

    public ServiceComponentImpl(ParentComponent parent) {
        this.parent = parent;
    }

    @Override
    public final void injectRenmeDorCarAppService(RenmeDorCarAppService service) {
        // The car app service receives both fields from parent providers, and each get() call
        // hands out whatever that provider returns.
        RenmeDorCarAppService_MembersInjector.injectAutoStateManager(service, (AutoStateManager) this.parent.autoStateManagerProvider.get());
        RenmeDorCarAppService_MembersInjector.injectAudioDeviceMonitor(service, (AudioDeviceMonitor) this.parent.audioDeviceMonitorProvider.get());
    }

    @Override
    public final void injectRenmeDorMediaBrowserService(RenmeDorMediaBrowserService service) {
        // AutoStateManager comes from the same parent provider used for the car app service, so
        // both services get what that provider gives.
        RenmeDorMediaBrowserService_MembersInjector.injectMediaSessionManager(service, (MediaSessionManager) this.parent.mediaSessionManagerProvider.get());
        RenmeDorMediaBrowserService_MembersInjector.injectAutoStateManager(service, (AutoStateManager) this.parent.autoStateManagerProvider.get());
    }

    /** Builds the component for one service. */
    public static final class Builder implements ServiceComponentBuilder {
        public final ParentComponent parent;
        /**
         * Filled by service(); build() only checks that it is present and does not pass it on.
         */
        public Service service;

        public Builder(ParentComponent parent) {
            this.parent = parent;
        }

        @Override
        public final ServiceComponentBuilder service(Service service) {
            // checkNotNull throws NullPointerException on a null service, so a null value is
            // rejected here rather than in build().
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public final ServiceComponent build() {
            // Calling build() before service() throws IllegalStateException, naming Service as the
            // missing requirement.
            Preconditions.checkBuilderRequirement(this.service, Service.class);
            // Every component built by this builder shares the builder's parent.
            return new ServiceComponentImpl(this.parent);
        }
    }
}
