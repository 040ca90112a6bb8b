/*
 * Builds LicenseRepository objects for dependency injection from two providers, one for the
 * Android Context and one for SettingsRepository. Each call to get resolves both providers and
 * passes the values to newInstance, which runs the constructor, so each get returns a new
 * repository. create builds the factory from providers, and newInstance builds the object from
 * values that are already available.
 */
package com.renmedor.android.data.repository;

import android.content.Context;

import javax.inject.Provider;

import app.core.SettingsRepository;

public final class LicenseRepository_Factory
        implements Provider {
    private final Provider<Context> contextProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public LicenseRepository_Factory(Provider<Context> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public LicenseRepository get() {
        return newInstance(this.contextProvider.get(), this.settingsRepositoryProvider.get());
    }

    public static LicenseRepository_Factory create(Provider<Context> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
        return new LicenseRepository_Factory(contextProvider, settingsRepositoryProvider);
    }

    public static LicenseRepository newInstance(Context context, SettingsRepository settingsRepository) {
        return new LicenseRepository(context, settingsRepository);
    }
}
