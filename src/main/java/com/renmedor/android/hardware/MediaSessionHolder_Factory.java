/*
 * Wraps a MediaSessionManager provider so that MediaSessionHolder objects can be injected. get
 * takes one MediaSessionManager from the provider per call, and newInstance passes it to the
 * holder's constructor, giving a new holder each time. HardwarePTTMonitor_Factory takes these
 * holders through its own provider.
 */
package com.renmedor.android.hardware;

import com.renmedor.android.audio.MediaSessionManager;

import javax.inject.Provider;

import app.core.MediaSessionHolder;

public final class MediaSessionHolder_Factory
        implements Provider {
    private final Provider<MediaSessionManager> sharedMediaSessionProvider;

    public MediaSessionHolder_Factory(Provider<MediaSessionManager> sharedMediaSessionProvider) {
        this.sharedMediaSessionProvider = sharedMediaSessionProvider;
    }

    @Override
    public MediaSessionHolder get() {
        return newInstance(this.sharedMediaSessionProvider.get());
    }

    public static MediaSessionHolder_Factory create(Provider<MediaSessionManager> sharedMediaSessionProvider) {
        return new MediaSessionHolder_Factory(sharedMediaSessionProvider);
    }

    public static MediaSessionHolder newInstance(MediaSessionManager sharedMediaSession) {
        return new MediaSessionHolder(sharedMediaSession);
    }
}
