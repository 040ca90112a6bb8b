/*
 * Writes the two injected fields of RenmeDorMediaBrowserService, its MediaSessionManager and its
 * AutoStateManager. injectMembers pulls each from its provider and assigns it straight to the
 * service's field. The static inject methods let generated component code set one field without a
 * MembersInjector instance. The fields must be reachable from this package and non-final for these
 * writes to compile, and they stay null until injection runs from the base class's onCreate.
 */
package com.renmedor.android.auto;

import com.renmedor.android.audio.MediaSessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RenmeDorMediaBrowserService_MembersInjector implements MembersInjector<RenmeDorMediaBrowserService> {
  private final Provider<MediaSessionManager> mediaSessionManagerProvider;

  private final Provider<AutoStateManager> autoStateManagerProvider;

  public RenmeDorMediaBrowserService_MembersInjector(
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<AutoStateManager> autoStateManagerProvider) {
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
    this.autoStateManagerProvider = autoStateManagerProvider;
  }

  @Override
  public void injectMembers(RenmeDorMediaBrowserService instance) {
    // The media session manager is assigned before the state manager, and neither write reads the
    // other field.
    injectMediaSessionManager(instance, mediaSessionManagerProvider.get());
    injectAutoStateManager(instance, autoStateManagerProvider.get());
  }

  public static MembersInjector<RenmeDorMediaBrowserService> create(
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<AutoStateManager> autoStateManagerProvider) {
    return new RenmeDorMediaBrowserService_MembersInjector(mediaSessionManagerProvider, autoStateManagerProvider);
  }

  public static void injectMediaSessionManager(RenmeDorMediaBrowserService instance,
      MediaSessionManager mediaSessionManager) {
    instance.mediaSessionManager = mediaSessionManager;
  }

  public static void injectAutoStateManager(RenmeDorMediaBrowserService instance,
      AutoStateManager autoStateManager) {
    instance.autoStateManager = autoStateManager;
  }
}
