/*
 * Produces SettingsRepository objects from a single Context provider. get asks the provider for a
 * Context on each call and passes it to newInstance, which constructs a new repository. create
 * builds the factory itself from that provider.
 */
package com.renmedor.android.data.repository;

import android.content.Context;

import javax.inject.Provider;

import app.core.SettingsRepository;

public final class SettingsRepository_Factory
        implements Provider {
    private final Provider<Context> contextProvider;

    public SettingsRepository_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SettingsRepository get() {
        return newInstance(this.contextProvider.get());
    }

    public static SettingsRepository_Factory create(Provider<Context> contextProvider) {
        return new SettingsRepository_Factory(contextProvider);
    }

    public static SettingsRepository newInstance(Context context) {
        return new SettingsRepository(context);
    }
}
