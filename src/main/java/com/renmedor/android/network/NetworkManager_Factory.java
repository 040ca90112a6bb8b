/*
 * Creates NetworkManager objects from an Android Context and twelve collaborators: TCP and UDP
 * transport, service control, thread priority, network-change and doze monitoring, settings and
 * profile storage, heartbeat scheduling, the Rolink API, persistent logging and connection sounds.
 * The constructor only stores the providers, and nothing is resolved until get() runs, which pulls
 * each provider once and hands the results to newInstance(). create() and the constructor are
 * equivalent entry points, and newInstance() lets callers pass objects they already hold.
 */
package com.renmedor.android.network;

import android.content.Context;

import com.renmedor.android.audio.ConnectionSoundPlayer;
import com.renmedor.android.audio.ThreadPriorityManager;
import com.renmedor.android.service.ServiceManager;
import com.renmedor.android.system.DozeStateMonitor;

import javax.inject.Provider;

import app.core.HeartbeatScheduler;
import app.core.PersistentLogger;
import app.core.ProfileRepository;
import app.core.SettingsRepository;
import app.core.TcpConnectionManager;
import app.core.UdpAudioManager;

public final class NetworkManager_Factory implements Provider<NetworkManager> {
  /**
   * Each field holds a provider, not a resolved object, so whether NetworkManager receives a
   * shared or a fresh collaborator is decided by that provider's own scope, not here.
   */
  private final Provider<Context> contextProvider;

  /**
   * In the set of providers shown, TCPConnectionManager_Factory is one that can fill this slot,
   * since it implements Provider<TcpConnectionManager>.
   */
  private final Provider<TcpConnectionManager> tcpManagerProvider;

  private final Provider<UdpAudioManager> udpManagerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<ThreadPriorityManager> priorityManagerProvider;

  private final Provider<NetworkChangeMonitor> networkChangeMonitorProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<HeartbeatScheduler> heartbeatAlarmManagerProvider;

  private final Provider<RolinkApiManager> rolinkApiManagerProvider;

  private final Provider<DozeStateMonitor> dozeStateMonitorProvider;

  private final Provider<PersistentLogger> persistentLoggerProvider;

  private final Provider<ConnectionSoundPlayer> connectionSoundPlayerProvider;

  /**
   * Takes the providers in the same order in which newInstance() takes their results, and get()
   * relies on that alignment.
   */
  public NetworkManager_Factory(
      Provider<Context> contextProvider,
      Provider<TcpConnectionManager> tcpManagerProvider,
      Provider<UdpAudioManager> udpManagerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ThreadPriorityManager> priorityManagerProvider,
      Provider<NetworkChangeMonitor> networkChangeMonitorProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HeartbeatScheduler> heartbeatAlarmManagerProvider,
      Provider<RolinkApiManager> rolinkApiManagerProvider,
      Provider<DozeStateMonitor> dozeStateMonitorProvider,
      Provider<PersistentLogger> persistentLoggerProvider,
      Provider<ConnectionSoundPlayer> connectionSoundPlayerProvider) {
    // No provider is checked for null here; a null one fails only later, with a
    // NullPointerException when get() calls it.
    this.contextProvider = contextProvider;
    this.tcpManagerProvider = tcpManagerProvider;
    this.udpManagerProvider = udpManagerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.priorityManagerProvider = priorityManagerProvider;
    this.networkChangeMonitorProvider = networkChangeMonitorProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.heartbeatAlarmManagerProvider = heartbeatAlarmManagerProvider;
    this.rolinkApiManagerProvider = rolinkApiManagerProvider;
    this.dozeStateMonitorProvider = dozeStateMonitorProvider;
    this.persistentLoggerProvider = persistentLoggerProvider;
    this.connectionSoundPlayerProvider = connectionSoundPlayerProvider;
  }

  @Override
  public NetworkManager get() {
    // Java evaluates these arguments left to right, so the providers are resolved in the order of
    // NetworkManager's constructor parameters, and any side effect of resolving one happens before
    // the next is asked. A new NetworkManager results on every call.
    return newInstance(contextProvider.get(), tcpManagerProvider.get(), udpManagerProvider.get(), serviceManagerProvider.get(), priorityManagerProvider.get(), networkChangeMonitorProvider.get(), settingsRepositoryProvider.get(), profileRepositoryProvider.get(), heartbeatAlarmManagerProvider.get(), rolinkApiManagerProvider.get(), dozeStateMonitorProvider.get(), persistentLoggerProvider.get(), connectionSoundPlayerProvider.get());
  }

  public static NetworkManager_Factory create(
      Provider<Context> contextProvider,
      Provider<TcpConnectionManager> tcpManagerProvider,
      Provider<UdpAudioManager> udpManagerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<ThreadPriorityManager> priorityManagerProvider,
      Provider<NetworkChangeMonitor> networkChangeMonitorProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<HeartbeatScheduler> heartbeatAlarmManagerProvider,
      Provider<RolinkApiManager> rolinkApiManagerProvider,
      Provider<DozeStateMonitor> dozeStateMonitorProvider,
      Provider<PersistentLogger> persistentLoggerProvider,
      Provider<ConnectionSoundPlayer> connectionSoundPlayerProvider) {
    // Wraps the same thirteen providers without resolving them; the argument order matches the
    // constructor's, which mirrors the field order.
    return new NetworkManager_Factory(contextProvider, tcpManagerProvider, udpManagerProvider, serviceManagerProvider, priorityManagerProvider, networkChangeMonitorProvider, settingsRepositoryProvider, profileRepositoryProvider, heartbeatAlarmManagerProvider, rolinkApiManagerProvider, dozeStateMonitorProvider, persistentLoggerProvider, connectionSoundPlayerProvider);
  }

  public static NetworkManager newInstance(Context context, TcpConnectionManager tcpManager,
      UdpAudioManager udpManager, ServiceManager serviceManager,
      ThreadPriorityManager priorityManager, NetworkChangeMonitor networkChangeMonitor,
      SettingsRepository settingsRepository, ProfileRepository profileRepository,
      HeartbeatScheduler heartbeatAlarmManager, RolinkApiManager rolinkApiManager,
      DozeStateMonitor dozeStateMonitor, PersistentLogger persistentLogger,
      ConnectionSoundPlayer connectionSoundPlayer) {
    // Passes the arguments straight through in the same positional order. Adding a dependency
    // means updating the fields, the constructor, create(), get() and this method together, so
    // that all five lists stay aligned.
    return new NetworkManager(context, tcpManager, udpManager, serviceManager, priorityManager, networkChangeMonitor, settingsRepository, profileRepository, heartbeatAlarmManager, rolinkApiManager, dozeStateMonitor, persistentLogger, connectionSoundPlayer);
  }
}
