/*
 * Creates ProfileRepository objects from a Context provider and a SettingsRepository provider, in
 * the form a javax.inject Provider expects. Each call to get fetches fresh values from both
 * providers and hands them to newInstance, which runs the constructor, so no instance is shared
 * between calls. create wraps the two providers in a factory, and newInstance builds directly from
 * values that are already available.
 */
package com.renmedor.android.data.repository;

import android.content.Context;

import javax.inject.Provider;

import app.core.ProfileRepository;
import app.core.SettingsRepository;

public final class ProfileRepository_Factory
        implements Provider {
    private final Provider<Context> contextProvider;

    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public ProfileRepository_Factory(Provider<Context> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public ProfileRepository get() {
        return newInstance(this.contextProvider.get(), this.settingsRepositoryProvider.get());
    }

    public static ProfileRepository_Factory create(Provider<Context> contextProvider, Provider<SettingsRepository> settingsRepositoryProvider) {
        return new ProfileRepository_Factory(contextProvider, settingsRepositoryProvider);
    }

    public static ProfileRepository newInstance(Context context, SettingsRepository settingsRepository) {
        return new ProfileRepository(context, settingsRepository);
    }
}
