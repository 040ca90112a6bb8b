/*
 * Dagger provider that builds a new AudioFocusManager from a Context on each get call.
 */
package com.renmedor.android.audio;

import android.content.Context;

import javax.inject.Provider;

public final class AudioFocusManager_Factory implements Provider<AudioFocusManager> {
    private final Provider<Context> contextProvider;

    public AudioFocusManager_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AudioFocusManager_Factory create(Provider<Context> provider) {
        return new AudioFocusManager_Factory(provider);
    }

    /**
     * Static constructor path for callers that already hold a Context.
     */
    public static AudioFocusManager newInstance(Context context) {
        return new AudioFocusManager(context);
    }

    @Override // javax.inject.Provider
    public AudioFocusManager get() {
        return newInstance(this.contextProvider.get());
    }
}
