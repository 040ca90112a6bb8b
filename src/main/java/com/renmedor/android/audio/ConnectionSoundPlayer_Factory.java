/*
 * Builds a ConnectionSoundPlayer from a context provider for dependency injection; get() resolves
 * the provider and constructs a new player on every call, and create and newInstance are static
 * shortcuts.
 */
package com.renmedor.android.audio;

import android.content.Context;

import javax.inject.Provider;

public final class ConnectionSoundPlayer_Factory implements Provider {
   private final Provider<Context> contextProvider;

   public ConnectionSoundPlayer_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public ConnectionSoundPlayer get() {
      return newInstance(this.contextProvider.get());
   }

   public static ConnectionSoundPlayer_Factory create(Provider<Context> contextProvider) {
      return new ConnectionSoundPlayer_Factory(contextProvider);
   }

   public static ConnectionSoundPlayer newInstance(Context context) {
      return new ConnectionSoundPlayer(context);
   }
}
