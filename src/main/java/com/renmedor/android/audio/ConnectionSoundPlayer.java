/*
 * Plays short raw-resource sounds for connection events through a one-shot MediaPlayer, unless the
 * notification interruption filter blocks it. Each public play method passes its resource id to
 * playSound. playSound checks isDndActive, builds a player with the shared attributes, feeds it
 * the resource's file descriptor and starts it. The completion or error listener releases the
 * player, or it is released at once if setup throws. Exceptions from setup are caught and dropped,
 * so a failed sound does not reach the caller.
 */
package com.renmedor.android.audio;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.io.CloseableKt;

import yo3tco.renmedor.R;

@StabilityInferred(
   parameters = 0
)
@Singleton
public final class ConnectionSoundPlayer {
   /**
    * Built once in the constructor with fixed usage and content-type codes, and reused by every
    * player.
    */
   private final AudioAttributes audioAttributes;
   private final Context context;
   public static final int $stable = 8;

   @Inject
   public ConnectionSoundPlayer(@ApplicationContext Context context) {
      this.context = context;
      AudioAttributes.Builder builder = (new android.media.AudioAttributes.Builder()).setUsage(10);
      this.audioAttributes = builder.setContentType(4).build();
   }

   private final boolean isDndActive() {
      try {
         Object service = this.context.getSystemService("notification");
         Object candidate;
         if (service instanceof NotificationManager) {
            candidate = service;
         } else {
            candidate = null;
         }

         NotificationManager nm = (NotificationManager)candidate;
         // A missing NotificationManager gives false, and any filter value other than 1 counts as
         // active. An exception while asking also falls through to false, so the sound plays.
         if (nm != null && nm.getCurrentInterruptionFilter() != 1) {
            return true;
         }
      } catch (Exception e) {
         e.getMessage();
      }

      return false;
   }

   private final void playSound(int soundRes) {
      if (!this.isDndActive()) {
         try {
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(this.audioAttributes);
            // A new player is made on each call, so overlapping sounds get separate players; each
            // one is released by one of these listeners when playback ends or fails.
            player.setOnCompletionListener(ConnectionSoundPlayer::playSound$releasePlayerOnCompletion);
            player.setOnErrorListener(ConnectionSoundPlayer::playSound$releasePlayerOnError);
            AssetFileDescriptor descriptor = this.context.getResources().openRawResourceFd(soundRes);
            if (descriptor == null) {
               return;
            } else {
               Throwable failure = null;

               try {
                  player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                  player.prepare();
                  player.start();
               } catch (Throwable error) {
                  failure = error;
                  // The listeners never fire if setup fails, so the player is released here; the
                  // rethrown error is dropped by the outer catch when it is an Exception.
                  player.release();
                  throw error;
               } finally {
                  // The descriptor is closed whether setup succeeded or not; failure is passed so
                  // that a close error does not hide the original one.
                  CloseableKt.closeFinally(descriptor, failure);
               }
            }
         } catch (Exception e) {
            e.getMessage();
         }

      }
   }

   public final void playConnected() {
      this.playSound(R.raw.connected);
   }

   public final void playDisconnected() {
      this.playSound(R.raw.disconnected);
   }

   public final void playReconnecting() {
      this.playSound(R.raw.reconnecting);
   }

   public final void playBusy() {
      this.playSound(R.raw.busy);
   }

   public static final void playSound$releasePlayerOnCompletion(MediaPlayer player) {
      player.release();
   }

   /**
    * Returning true marks the error as handled, so the completion listener does not run and
    * release the player a second time.
    */
   private static final boolean playSound$releasePlayerOnError(MediaPlayer player, int what, int extra) {
      player.release();
      return true;
   }
}
