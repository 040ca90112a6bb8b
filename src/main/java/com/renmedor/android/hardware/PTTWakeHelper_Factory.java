/*
 * Creates PttWakeHelper objects for injection from a Context provider. Each call to get fetches a
 * Context and passes it through newInstance to the constructor, returning a new helper per call.
 */
package com.renmedor.android.hardware;

import android.content.Context;

import javax.inject.Provider;

public final class PTTWakeHelper_Factory
        implements Provider {
    private final Provider<Context> contextProvider;

    public PTTWakeHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PttWakeHelper get() {
        return newInstance(this.contextProvider.get());
    }

    public static PTTWakeHelper_Factory create(Provider<Context> contextProvider) {
        return new PTTWakeHelper_Factory(contextProvider);
    }

    public static PttWakeHelper newInstance(Context context) {
        return new PttWakeHelper(context);
    }
}
