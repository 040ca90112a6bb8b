/*
 * Assembles HardwarePTTMonitor objects from three providers: the Android Context, a
 * MediaSessionHolder and a PttWakeHelper. get resolves all three on each call, in that order, and
 * newInstance passes them to the constructor, so each call returns a new monitor. create and
 * newInstance offer the same construction, one from providers and one from values that are already
 * available.
 */
package com.renmedor.android.hardware;

import android.content.Context;

import javax.inject.Provider;

import app.core.MediaSessionHolder;

public final class HardwarePTTMonitor_Factory
        implements Provider {
    private final Provider<Context> contextProvider;

    /**
     * This provider yields MediaSessionHolder objects; MediaSessionHolder_Factory builds such a
     * holder from a MediaSessionManager.
     */
    private final Provider<MediaSessionHolder> mediaSessionManagerProvider;

    private final Provider<PttWakeHelper> pttWakeHelperProvider;

    public HardwarePTTMonitor_Factory(Provider<Context> contextProvider, Provider<MediaSessionHolder> mediaSessionManagerProvider, Provider<PttWakeHelper> pttWakeHelperProvider) {
        this.contextProvider = contextProvider;
        this.mediaSessionManagerProvider = mediaSessionManagerProvider;
        this.pttWakeHelperProvider = pttWakeHelperProvider;
    }

    @Override
    public HardwarePTTMonitor get() {
        return newInstance(this.contextProvider.get(), this.mediaSessionManagerProvider.get(), this.pttWakeHelperProvider.get());
    }

    public static HardwarePTTMonitor_Factory create(Provider<Context> contextProvider, Provider<MediaSessionHolder> mediaSessionManagerProvider, Provider<PttWakeHelper> pttWakeHelperProvider) {
        return new HardwarePTTMonitor_Factory(contextProvider, mediaSessionManagerProvider, pttWakeHelperProvider);
    }

    public static HardwarePTTMonitor newInstance(Context context, MediaSessionHolder mediaSessionManager, PttWakeHelper pttWakeHelper) {
        return new HardwarePTTMonitor(context, mediaSessionManager, pttWakeHelper);
    }
}
