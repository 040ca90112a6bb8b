/*
 * Builds a MediaSessionManager from a context provider for dependency injection; get() resolves
 * the provider and constructs a new manager on every call, and create and newInstance are static
 * shortcuts.
 */
package com.renmedor.android.audio;

import android.content.Context;

import javax.inject.Provider;

public final class MediaSessionManager_Factory implements Provider {
   private final Provider<Context> contextProvider;

   public MediaSessionManager_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public MediaSessionManager get() {
      return newInstance(this.contextProvider.get());
   }

   public static MediaSessionManager_Factory create(Provider<Context> contextProvider) {
      return new MediaSessionManager_Factory(contextProvider);
   }

   public static MediaSessionManager newInstance(Context context) {
      return new MediaSessionManager(context);
   }
}
