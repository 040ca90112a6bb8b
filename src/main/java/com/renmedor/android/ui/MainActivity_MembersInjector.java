/*
 * Fills five fields of an existing MainActivity through Dagger's MembersInjector contract. Each
 * value comes from a javax.inject Provider at injection time, not at construction. The providers
 * are captured once, by the constructor or create, and never change. injectMembers fetches one
 * value per provider and hands it to the matching static inject method, which does the single
 * field assignment. Those static methods can also be called alone to set one field without any
 * provider.
 */
package com.renmedor.android.ui;

import com.renmedor.android.hardware.HardwarePTTMonitor;
import com.renmedor.android.lifecycle.AppLifecycleObserver;

import javax.inject.Provider;

import app.core.BatteryOptimizationHelper;
import app.core.ScreenBrightnessController;
import app.core.SettingsRepository;
import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<HardwarePTTMonitor> hardwarePTTMonitorProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ScreenBrightnessController> adaptiveScreenManagerProvider;

  private final Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider;

  public MainActivity_MembersInjector(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<HardwarePTTMonitor> hardwarePTTMonitorProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ScreenBrightnessController> adaptiveScreenManagerProvider,
      Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider) {
    // Providers are stored as given, with no null check, so a null provider fails with a
    // NullPointerException only when injectMembers calls its get.
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.hardwarePTTMonitorProvider = hardwarePTTMonitorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.adaptiveScreenManagerProvider = adaptiveScreenManagerProvider;
    this.batteryOptimizationManagerProvider = batteryOptimizationManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<HardwarePTTMonitor> hardwarePTTMonitorProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ScreenBrightnessController> adaptiveScreenManagerProvider,
      Provider<BatteryOptimizationHelper> batteryOptimizationManagerProvider) {
    // The five parameters all have distinct types, so passing them in the wrong order does not
    // compile.
    return new MainActivity_MembersInjector(appLifecycleObserverProvider, hardwarePTTMonitorProvider, settingsRepositoryProvider, adaptiveScreenManagerProvider, batteryOptimizationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in this fixed order. If one provider's get throws, the fields assigned before
    // it keep their new values and the later ones stay untouched. Each call runs get again, so
    // whether two injections share an object depends on how that provider is bound.
    injectAppLifecycleObserver(instance, appLifecycleObserverProvider.get());
    injectHardwarePTTMonitor(instance, hardwarePTTMonitorProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectAdaptiveScreenManager(instance, adaptiveScreenManagerProvider.get());
    injectBatteryOptimizationManager(instance, batteryOptimizationManagerProvider.get());
  }

  public static void injectAppLifecycleObserver(MainActivity instance,
      AppLifecycleObserver appLifecycleObserver) {
    // Assigning from another class means the MainActivity field cannot be private and must be
    // visible within this package.
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectHardwarePTTMonitor(MainActivity instance,
      HardwarePTTMonitor hardwarePTTMonitor) {
    instance.hardwarePTTMonitor = hardwarePTTMonitor;
  }

  public static void injectSettingsRepository(MainActivity instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectAdaptiveScreenManager(MainActivity instance,
      ScreenBrightnessController adaptiveScreenManager) {
    instance.adaptiveScreenManager = adaptiveScreenManager;
  }

  public static void injectBatteryOptimizationManager(MainActivity instance,
      BatteryOptimizationHelper batteryOptimizationManager) {
    instance.batteryOptimizationManager = batteryOptimizationManager;
  }
}
