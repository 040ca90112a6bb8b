/*
 * Dagger members injector that fills in the application's injected members from two providers.
 * injectMembers asks the profile repository provider first and the haptic manager provider second,
 * then passes each value to its static inject method. Both providers are queried once per
 * injectMembers call.
 */
package com.renmedor.android;

import com.renmedor.android.util.HapticManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.core.ProfileRepository;

public final class RenmeDorApplication_MembersInjector implements MembersInjector<RenmeDorApplication> {
    private final Provider<HapticManager> hapticManagerProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;

    /**
     * Parameter order is repository then haptic manager, the reverse of the field declaration
     * order. create keeps the same order.
     */
    public RenmeDorApplication_MembersInjector(Provider<ProfileRepository> provider, Provider<HapticManager> provider2) {
        this.profileRepositoryProvider = provider;
        this.hapticManagerProvider = provider2;
    }

    public static MembersInjector<RenmeDorApplication> create(Provider<ProfileRepository> provider, Provider<HapticManager> provider2) {
        return new RenmeDorApplication_MembersInjector(provider, provider2);
    }

    public static void injectHapticManager(RenmeDorApplication renmeDorApplication, HapticManager hapticManager) {
        // The application keeps no reference to the haptic manager.
    }

    public static void injectProfileRepository(RenmeDorApplication renmeDorApplication, ProfileRepository profileRepository) {
        // Stores the repository in the application's profileRepository field.
        renmeDorApplication.profileRepository = profileRepository;
    }

    public void injectMembers(RenmeDorApplication renmeDorApplication) {
        injectProfileRepository(renmeDorApplication, this.profileRepositoryProvider.get());
        injectHapticManager(renmeDorApplication, this.hapticManagerProvider.get());
    }
}
