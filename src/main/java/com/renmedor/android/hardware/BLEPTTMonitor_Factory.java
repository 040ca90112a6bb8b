/*
 * Builds BlePTTMonitor objects from a Context provider and a PttWakeHelper provider. get pulls one
 * value from each provider per call and forwards them to newInstance, which calls the constructor,
 * so each get yields a separate monitor. Whether the PttWakeHelper passed in is shared depends on
 * what its provider returns.
 */
package com.renmedor.android.hardware;

import android.content.Context;

import javax.inject.Provider;

import app.core.BlePTTMonitor;

public final class BLEPTTMonitor_Factory
        implements Provider {
    private final Provider<Context> contextProvider;

    private final Provider<PttWakeHelper> pttWakeHelperProvider;

    public BLEPTTMonitor_Factory(Provider<Context> contextProvider, Provider<PttWakeHelper> pttWakeHelperProvider) {
        this.contextProvider = contextProvider;
        this.pttWakeHelperProvider = pttWakeHelperProvider;
    }

    @Override
    public BlePTTMonitor get() {
        return newInstance(this.contextProvider.get(), this.pttWakeHelperProvider.get());
    }

    public static BLEPTTMonitor_Factory create(Provider<Context> contextProvider, Provider<PttWakeHelper> pttWakeHelperProvider) {
        return new BLEPTTMonitor_Factory(contextProvider, pttWakeHelperProvider);
    }

    public static BlePTTMonitor newInstance(Context context, PttWakeHelper pttWakeHelper) {
        return new BlePTTMonitor(context, pttWakeHelper);
    }
}
