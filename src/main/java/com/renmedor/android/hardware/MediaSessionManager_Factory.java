package com.renmedor.android.hardware;

import com.renmedor.android.audio.MediaSessionManager;

import javax.inject.Provider;

import app.core.MediaSessionHolder;

/**
 * Wraps the provided MediaSessionManager in a new MediaSessionHolder on every get(). The holder is
 * new each time, while the wrapped manager is whatever the provider returns.
 */
public final class MediaSessionManager_Factory
        implements Provider {
    private final Provider<MediaSessionManager> sharedMediaSessionProvider;

    public MediaSessionManager_Factory(Provider<MediaSessionManager> sharedMediaSessionProvider) {
        this.sharedMediaSessionProvider = sharedMediaSessionProvider;
    }

    @Override
    public MediaSessionHolder get() {
        return newInstance(this.sharedMediaSessionProvider.get());
    }

    public static MediaSessionManager_Factory create(Provider<MediaSessionManager> sharedMediaSessionProvider) {
        return new MediaSessionManager_Factory(sharedMediaSessionProvider);
    }

    public static MediaSessionHolder newInstance(MediaSessionManager sharedMediaSession) {
        return new MediaSessionHolder(sharedMediaSession);
    }
}
