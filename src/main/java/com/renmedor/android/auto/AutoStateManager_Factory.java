/*
 * Builds AutoStateManager instances for injection from four providers: the app's own audio
 * manager, the network manager, the profile repository and the settings repository. get() resolves
 * all four, left to right, on every call and passes them by position to newInstance. newInstance
 * invokes the constructor in that same order. create() only wraps the providers. Each get() yields
 * a new AutoStateManager, and whether one manager is shared across services depends on how the
 * binding that uses this factory is scoped.
 */
package com.renmedor.android.auto;

import com.renmedor.android.audio.AudioManager;
import com.renmedor.android.network.NetworkManager;

import javax.inject.Provider;

import app.core.ProfileRepository;
import app.core.SettingsRepository;

public final class AutoStateManager_Factory implements Provider<AutoStateManager> {
  /**
   * This provider is resolved first in get(), so the audio manager is obtained before the network
   * manager and the repositories.
   */
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public AutoStateManager_Factory(Provider<AudioManager> audioManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public AutoStateManager get() {
    // AudioManager here is com.renmedor.android.audio.AudioManager, not android.media.AudioManager;
    // the argument order must match the AutoStateManager constructor.
    return newInstance(audioManagerProvider.get(), networkManagerProvider.get(), profileRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static AutoStateManager_Factory create(Provider<AudioManager> audioManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new AutoStateManager_Factory(audioManagerProvider, networkManagerProvider, profileRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * All four parameter types differ, so passing the arguments out of order fails to compile
   * instead of silently mixing them up.
   */
  public static AutoStateManager newInstance(AudioManager audioManager,
      NetworkManager networkManager, ProfileRepository profileRepository,
      SettingsRepository settingsRepository) {
    return new AutoStateManager(audioManager, networkManager, profileRepository, settingsRepository);
  }
}
