/*
 * Builds a SettingsViewModel from four collaborators: the profile and settings repositories from
 * app.core, the license repository and the app's own AudioManager. create or the constructor
 * captures one Provider per collaborator. get fetches a value from each and passes them to
 * newInstance, which calls the SettingsViewModel constructor. newInstance also serves callers that
 * already hold the four objects.
 */
package com.renmedor.android.viewmodel;

import com.renmedor.android.audio.AudioManager;
import com.renmedor.android.data.repository.LicenseRepository;

import javax.inject.Provider;

import app.core.ProfileRepository;
import app.core.SettingsRepository;

public final class SettingsViewModel_Factory implements Provider {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LicenseRepository> licenseRepositoryProvider;

  private final Provider<AudioManager> audioManagerProvider;

  public SettingsViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<AudioManager> audioManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  /**
   * Narrowing the return type from the raw Provider's Object means code holding this factory
   * receives a SettingsViewModel without casting.
   */
  @Override
  public SettingsViewModel get() {
    // Providers are queried in parameter order, and none is checked for null. A failure in any one
    // stops construction before the view model exists.
    return newInstance(profileRepositoryProvider.get(), settingsRepositoryProvider.get(), licenseRepositoryProvider.get(), audioManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<AudioManager> audioManagerProvider) {
    return new SettingsViewModel_Factory(profileRepositoryProvider, settingsRepositoryProvider, licenseRepositoryProvider, audioManagerProvider);
  }

  public static SettingsViewModel newInstance(ProfileRepository profileRepository,
      SettingsRepository settingsRepository, LicenseRepository licenseRepository,
      AudioManager audioManager) {
    return new SettingsViewModel(profileRepository, settingsRepository, licenseRepository, audioManager);
  }
}
