/*
 * Sets eight fields of a RenmeDorService in one pass: create or the constructor keeps one provider
 * per field, and injectMembers fetches a value from each provider in a fixed order and hands it to
 * the matching static inject method, which assigns the field directly. The static methods can also
 * be called on their own to set a single field. The target fields are written without setters, so
 * they must stay visible to this package.
 */
package com.renmedor.android.service;

import com.renmedor.android.audio.AudioManager;
import com.renmedor.android.audio.MediaSessionManager;
import com.renmedor.android.lifecycle.AppLifecycleObserver;
import com.renmedor.android.network.NetworkManager;

import javax.inject.Provider;

import app.core.BatteryOptimizationHelper;
import app.core.HeartbeatScheduler;
import dagger.MembersInjector;
import app.core.PersistentLogger;
import app.core.SettingsRepository;

/**
 * Fills the fields of an already-created RenmeDorService. The providers are stored by the
 * constructor and are not asked for values until injectMembers runs.
 */
public final class RenmeDorService_MembersInjector implements MembersInjector<RenmeDorService> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Its value goes into the service field batteryOptimizationManager, although the type is
   * BatteryOptimizationHelper.
   */
  private final Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider;

  /**
   * Its value goes into the service field heartbeatAlarmManager, although the type is
   * HeartbeatScheduler.
   */
  private final Provider<HeartbeatScheduler> heartbeatAlarmManagerProvider;

  private final Provider<PersistentLogger> persistentLoggerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<MediaSessionManager> mediaSessionManagerProvider;

  /**
   * Each provider is kept in the field of the same name; all eight type arguments differ, so a
   * swapped argument fails to compile rather than wiring the wrong value.
   */
  public RenmeDorService_MembersInjector(Provider<AudioManager> audioManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider,
      Provider<HeartbeatScheduler> heartbeatAlarmManagerProvider,
      Provider<PersistentLogger> persistentLoggerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.batteryOptimizationManagerProvider = batteryOptimizationManagerProvider;
    this.heartbeatAlarmManagerProvider = heartbeatAlarmManagerProvider;
    this.persistentLoggerProvider = persistentLoggerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
  }

  /**
   * Static entry point that forwards to the constructor with the same argument order.
   */
  public static MembersInjector<RenmeDorService> create(Provider<AudioManager> audioManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider,
      Provider<HeartbeatScheduler> heartbeatAlarmManagerProvider,
      Provider<PersistentLogger> persistentLoggerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider) {
    return new RenmeDorService_MembersInjector(audioManagerProvider, networkManagerProvider, batteryOptimizationManagerProvider, heartbeatAlarmManagerProvider, persistentLoggerProvider, settingsRepositoryProvider, appLifecycleObserverProvider, mediaSessionManagerProvider);
  }

  @Override
  public void injectMembers(RenmeDorService instance) {
    // Each provider's get runs just before its own field is set, so if one throws, the fields
    // before it are already set and those after it are left untouched.
    injectAudioManager(instance, audioManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectBatteryOptimizationManager(instance, batteryOptimizationManagerProvider.get());
    injectHeartbeatAlarmManager(instance, heartbeatAlarmManagerProvider.get());
    injectPersistentLogger(instance, persistentLoggerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectMediaSessionManager(instance, mediaSessionManagerProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null clears the field.
   */
  public static void injectAudioManager(RenmeDorService instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }

  public static void injectNetworkManager(RenmeDorService instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Writes the helper into the field named batteryOptimizationManager.
   */
  public static void injectBatteryOptimizationManager(RenmeDorService instance,
      BatteryOptimizationHelper batteryOptimizationManager) {
    instance.batteryOptimizationManager = batteryOptimizationManager;
  }

  /**
   * Writes the scheduler into the field named heartbeatAlarmManager.
   */
  public static void injectHeartbeatAlarmManager(RenmeDorService instance,
      HeartbeatScheduler heartbeatAlarmManager) {
    instance.heartbeatAlarmManager = heartbeatAlarmManager;
  }

  public static void injectPersistentLogger(RenmeDorService instance,
      PersistentLogger persistentLogger) {
    instance.persistentLogger = persistentLogger;
  }

  public static void injectSettingsRepository(RenmeDorService instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectAppLifecycleObserver(RenmeDorService instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectMediaSessionManager(RenmeDorService instance,
      MediaSessionManager mediaSessionManager) {
    instance.mediaSessionManager = mediaSessionManager;
  }
}
