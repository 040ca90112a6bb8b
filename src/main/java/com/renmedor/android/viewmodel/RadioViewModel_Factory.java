/*
 * Builds a RadioViewModel from twelve collaborators, each held behind its own javax.inject
 * Provider. create or the constructor captures the providers once. Each get call then asks every
 * provider for a value and passes the twelve results to newInstance, the one place that invokes
 * the RadioViewModel constructor. Callers that already hold the objects can call newInstance
 * directly and skip the providers.
 */
package com.renmedor.android.viewmodel;

import com.renmedor.android.audio.AudioManager;
import com.renmedor.android.audio.ConnectionSoundPlayer;
import com.renmedor.android.audio.MediaSessionManager;
import com.renmedor.android.data.repository.LicenseRepository;
import com.renmedor.android.hardware.HardwarePTTMonitor;
import com.renmedor.android.network.NetworkManager;
import com.renmedor.android.service.ServiceManager;
import com.renmedor.android.util.HapticManager;

import javax.inject.Provider;

import app.core.BatteryOptimizationHelper;
import app.core.BlePTTMonitor;
import app.core.ProfileRepository;
import app.core.SettingsRepository;

public final class RadioViewModel_Factory implements Provider {
  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * This AudioManager is the app's own class, imported from its audio package, not the platform
   * android.media one.
   */
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<LicenseRepository> licenseRepositoryProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<HapticManager> hapticManagerProvider;

  private final Provider<HardwarePTTMonitor> hardwarePTTMonitorProvider;

  private final Provider<BlePTTMonitor> blePTTMonitorProvider;

  private final Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider;

  private final Provider<ConnectionSoundPlayer> connectionSoundPlayerProvider;

  private final Provider<MediaSessionManager> mediaSessionManagerProvider;

  public RadioViewModel_Factory(Provider<NetworkManager> networkManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<HapticManager> hapticManagerProvider,
      Provider<HardwarePTTMonitor> hardwarePTTMonitorProvider,
      Provider<BlePTTMonitor> blePTTMonitorProvider,
      Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider,
      Provider<ConnectionSoundPlayer> connectionSoundPlayerProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider) {
    // Providers are stored without null checks, so a null one surfaces only when get runs and
    // calls it.
    this.networkManagerProvider = networkManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.hapticManagerProvider = hapticManagerProvider;
    this.hardwarePTTMonitorProvider = hardwarePTTMonitorProvider;
    this.blePTTMonitorProvider = blePTTMonitorProvider;
    this.batteryOptimizationManagerProvider = batteryOptimizationManagerProvider;
    this.connectionSoundPlayerProvider = connectionSoundPlayerProvider;
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
  }

  /**
   * Narrowing the return type from the raw Provider's Object lets code holding this factory type
   * get a RadioViewModel without a cast.
   */
  @Override
  public RadioViewModel get() {
    // Arguments are fetched left to right. If any provider throws, the providers after it are
    // never called and no view model is built. Every successful call creates a new RadioViewModel,
    // but whether its collaborators are shared across calls depends on how each provider is bound.
    return newInstance(networkManagerProvider.get(), audioManagerProvider.get(), profileRepositoryProvider.get(), settingsRepositoryProvider.get(), licenseRepositoryProvider.get(), serviceManagerProvider.get(), hapticManagerProvider.get(), hardwarePTTMonitorProvider.get(), blePTTMonitorProvider.get(), batteryOptimizationManagerProvider.get(), connectionSoundPlayerProvider.get(), mediaSessionManagerProvider.get());
  }

  public static RadioViewModel_Factory create(Provider<NetworkManager> networkManagerProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<HapticManager> hapticManagerProvider,
      Provider<HardwarePTTMonitor> hardwarePTTMonitorProvider,
      Provider<BlePTTMonitor> blePTTMonitorProvider,
      Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider,
      Provider<ConnectionSoundPlayer> connectionSoundPlayerProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider) {
    // The twelve parameters all have distinct types. Swapping two of them, or reordering the
    // RadioViewModel constructor without updating newInstance, fails to compile rather than wiring
    // the wrong object into a slot.
    return new RadioViewModel_Factory(networkManagerProvider, audioManagerProvider, profileRepositoryProvider, settingsRepositoryProvider, licenseRepositoryProvider, serviceManagerProvider, hapticManagerProvider, hardwarePTTMonitorProvider, blePTTMonitorProvider, batteryOptimizationManagerProvider, connectionSoundPlayerProvider, mediaSessionManagerProvider);
  }

  /**
   * Takes collaborators that are already built, so other wiring code or tests can construct the
   * view model without any providers.
   */
  public static RadioViewModel newInstance(NetworkManager networkManager,
      AudioManager audioManager, ProfileRepository profileRepository,
      SettingsRepository settingsRepository, LicenseRepository licenseRepository,
      ServiceManager serviceManager, HapticManager hapticManager,
      HardwarePTTMonitor hardwarePTTMonitor, BlePTTMonitor blePTTMonitor,
      BatteryOptimizationHelper batteryOptimizationManager,
      ConnectionSoundPlayer connectionSoundPlayer, MediaSessionManager mediaSessionManager) {
    return new RadioViewModel(networkManager, audioManager, profileRepository, settingsRepository, licenseRepository, serviceManager, hapticManager, hardwarePTTMonitor, blePTTMonitor, batteryOptimizationManager, connectionSoundPlayer, mediaSessionManager);
  }
}
