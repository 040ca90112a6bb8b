package com.renmedor.android.auto;

import com.renmedor.android.audio.MediaSessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RenmeDorMediaBrowserService_MembersInjector implements MembersInjector<RenmeDorMediaBrowserService> {
  private final Provider<MediaSessionManager> mediaSessionManagerProvider;

  public RenmeDorMediaBrowserService_MembersInjector(
      Provider<MediaSessionManager> mediaSessionManagerProvider) {
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
  }

  @Override
  public void injectMembers(RenmeDorMediaBrowserService instance) {
    // The provider is read on every call, so the instance injected depends on its scope.
    injectMediaSessionManager(instance, mediaSessionManagerProvider.get());
  }

  public static MembersInjector<RenmeDorMediaBrowserService> create(
      Provider<MediaSessionManager> mediaSessionManagerProvider) {
    return new RenmeDorMediaBrowserService_MembersInjector(mediaSessionManagerProvider);
  }

  public static void injectMediaSessionManager(RenmeDorMediaBrowserService instance,
      MediaSessionManager mediaSessionManager) {
    // This writes the field directly, so mediaSessionManager in the service cannot be private.
    instance.mediaSessionManager = mediaSessionManager;
  }
}
