/*
 * Fills the two injected fields of RenmeDorCarAppService. injectMembers resolves an
 * AutoStateManager and an AudioDeviceMonitor from the stored providers and writes each directly
 * into the service's public field through the static helpers. Those direct writes are why the
 * fields cannot be private or final. Until this runs both fields are null, and the service's
 * onCreateSession and onDestroy would throw NullPointerException when they dereference them.
 */
package com.renmedor.android.auto;

import com.renmedor.android.audio.AudioDeviceMonitor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RenmeDorCarAppService_MembersInjector implements MembersInjector<RenmeDorCarAppService> {
  private final Provider<AutoStateManager> autoStateManagerProvider;

  private final Provider<AudioDeviceMonitor> audioDeviceMonitorProvider;

  public RenmeDorCarAppService_MembersInjector(Provider<AutoStateManager> autoStateManagerProvider,
      Provider<AudioDeviceMonitor> audioDeviceMonitorProvider) {
    this.autoStateManagerProvider = autoStateManagerProvider;
    this.audioDeviceMonitorProvider = audioDeviceMonitorProvider;
  }

  @Override
  public void injectMembers(RenmeDorCarAppService instance) {
    injectAutoStateManager(instance, autoStateManagerProvider.get());
    injectAudioDeviceMonitor(instance, audioDeviceMonitorProvider.get());
  }

  public static MembersInjector<RenmeDorCarAppService> create(
      Provider<AutoStateManager> autoStateManagerProvider,
      Provider<AudioDeviceMonitor> audioDeviceMonitorProvider) {
    return new RenmeDorCarAppService_MembersInjector(autoStateManagerProvider, audioDeviceMonitorProvider);
  }

  /**
   * Static so that generated component code can set this single field without building a
   * MembersInjector instance.
   */
  public static void injectAutoStateManager(RenmeDorCarAppService instance,
      AutoStateManager autoStateManager) {
    instance.autoStateManager = autoStateManager;
  }

  public static void injectAudioDeviceMonitor(RenmeDorCarAppService instance,
      AudioDeviceMonitor audioDeviceMonitor) {
    instance.audioDeviceMonitor = audioDeviceMonitor;
  }
}
