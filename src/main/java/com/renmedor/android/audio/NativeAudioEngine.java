/*
 * Wraps a JNI audio engine identified by the handle from nativeCreate, and owns the capture and
 * playback objects that feed it. initialize must succeed first: every method that passes the
 * handle checks it, and while it is zero it returns a neutral value or does nothing. startTX and
 * startRX build an AudioRecordCapture or AudioTrackPlayer around this engine on first use, start
 * the native pipeline, then start the Java side. shutdown tears both down and destroys the handle.
 * Processed TX audio comes back from native code through onTXAudioReady into one stored callback.
 */
package com.renmedor.android.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Looper;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.core.NativeCallback;
import app.core.SettingsRepository;

import dagger.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

/**
 * Bridge to the native audio engine.
 */
@StabilityInferred(
   parameters = 0
)
@Singleton
@NativeCallback
public final class NativeAudioEngine {
   private final Context context;
   private final SettingsRepository settingsRepository;
   /**
    * Resolved only when a capture or player is first built, so creating the engine does not create
    * the monitor.
    */
   private final Lazy<AudioDeviceMonitor> deviceMonitorLazy;
   /**
    * Zero means no native engine exists. Every call that passes the handle is guarded by a nonzero
    * check, and shutdown resets the handle to zero after nativeDestroy.
    */
   private long nativeHandle;
   /**
    * These running flags are set only after the Java side starts, and cleared on stop, on a failed
    * start and on shutdown; they are not read back from native code.
    */
   private boolean isTXRunning;
   private boolean isRXRunning;
   /**
    * Gets each block of processed TX audio with its level and peak values. It is stored only while
    * a handle exists.
    */
   private Function3<float[], Float, Float, Unit> txCallback;
   /**
    * The player and the capture are built on first use and reused after that; shutdown sets both
    * to null, so the next start builds fresh ones.
    */
   private AudioTrackPlayer audioTrackPlayer;
   private AudioRecordCapture audioRecordCapture;
   private static final String TAG = "NativeAudioEngine";
   public static final NativeAudioEngine.Companion Companion = new NativeAudioEngine.Companion();
   public static final int $stable = 8;

   @Inject
   public NativeAudioEngine(@ApplicationContext Context context, SettingsRepository settingsRepository, Lazy<AudioDeviceMonitor> deviceMonitorLazy) {
      this.context = context;
      this.settingsRepository = settingsRepository;
      this.deviceMonitorLazy = deviceMonitorLazy;

      // A missing library is logged, not thrown, so construction succeeds even without it.
      try {
         System.loadLibrary("renmedor_audio");
      } catch (UnsatisfiedLinkError e) {
         Log.e("NativeAudioEngine", "Failed to load native audio library", e);
      }

   }

   /**
    * Repeat calls are harmless: a nonzero handle returns true without creating a second engine. If
    * nativeCreate returns zero, the handle stays zero and the method returns false, so a caller
    * can try again.
    */
   public final boolean initialize() {
      if (this.nativeHandle != 0L) {
         return true;
      } else {
         this.nativeHandle = this.nativeCreate();
         if (this.nativeHandle == 0L) {
            Log.e("NativeAudioEngine", "Failed to create native audio engine");
            return false;
         } else {
            this.getHardwareSampleRate();
            return true;
         }
      }
   }

   /**
    * Playback stops and capture is released before the handle is destroyed, so neither keeps using
    * a destroyed engine; then the callback and flags are cleared. With no engine the method does
    * nothing, so a capture built by preWarmAudioCapture stays in place.
    */
   public final void shutdown() {
      if (this.nativeHandle != 0L) {
         AudioTrackPlayer player = this.audioTrackPlayer;
         if (player != null) {
            player.stopPlayback();
         }

         this.audioTrackPlayer = null;
         AudioRecordCapture capture = this.audioRecordCapture;
         if (capture != null) {
            capture.release();
         }

         this.audioRecordCapture = null;
         this.nativeDestroy(this.nativeHandle);
         this.nativeHandle = 0L;
         this.txCallback = null;
         this.isTXRunning = false;
         this.isRXRunning = false;
      }
   }

   public final int getHardwareSampleRate() {
      if (this.nativeHandle == 0L) {
         // Default rate reported when there is no engine, instead of calling native code.
         return 48000;
      } else {
         int nativeSR = this.nativeGetHardwareSampleRate(this.nativeHandle);
         return nativeSR;
      }
   }

   public final boolean isTXActive() {
      return this.isTXRunning;
   }

   public final boolean isRXActive() {
      return this.isRXRunning;
   }

   /**
    * The native TX pipeline starts before capture begins. If startCapture throws, the pipeline is
    * stopped again, the flag stays false and the method returns false.
    */
   public final boolean startTX() {
      if (this.nativeHandle == 0L) {
         Log.e("NativeAudioEngine", "Cannot start TX: engine not initialized");
         return false;
      } else {
         if (this.audioRecordCapture == null) {
            AudioDeviceMonitor monitor = (AudioDeviceMonitor)this.deviceMonitorLazy.get();
            this.audioRecordCapture = new AudioRecordCapture(this.context, this, this.settingsRepository, monitor);
         }

         this.nativeStartTXPipeline(this.nativeHandle);

         try {
            AudioRecordCapture capture = this.audioRecordCapture;
            if (capture != null) {
               capture.startCapture();
            }

            this.isTXRunning = true;
            return true;
         } catch (Exception e) {
            Log.e("NativeAudioEngine", "Failed to start TX with AudioRecord", e);
            this.nativeStopTXPipeline(this.nativeHandle);
            this.isTXRunning = false;
            return false;
         }
      }
   }

   /**
    * Works without an initialized engine: it only builds the capture if needed and pre-warms it,
    * and a later startTX reuses that same object.
    */
   public final void preWarmAudioCapture() {
      if (this.audioRecordCapture == null) {
         AudioDeviceMonitor monitor = (AudioDeviceMonitor)this.deviceMonitorLazy.get();
         this.audioRecordCapture = new AudioRecordCapture(this.context, this, this.settingsRepository, monitor);
      }

      AudioRecordCapture capture = this.audioRecordCapture;
      if (capture != null) {
         capture.preWarmAudioRecord();
      }
   }

   /**
    * Capture stops before the native pipeline, the reverse of the order in startTX.
    */
   public final void stopTX() {
      if (this.nativeHandle != 0L) {
         AudioRecordCapture capture = this.audioRecordCapture;
         if (capture != null) {
            capture.stopCapture();
         }

         this.nativeStopTXPipeline(this.nativeHandle);
         this.isTXRunning = false;
      }
   }

   /**
    * Releases the capture with no handle check, and leaves isTXRunning and the field unchanged.
    */
   public final void releaseAudioCapture() {
      AudioRecordCapture capture = this.audioRecordCapture;
      if (capture != null) {
         capture.release();
      }

   }

   /**
    * Mirrors startTX for playback: the native RX pipeline starts first, then startPlayback. An
    * exception stops the pipeline and the method returns false.
    */
   public final boolean startRX() {
      if (this.nativeHandle == 0L) {
         Log.e("NativeAudioEngine", "Cannot start RX: engine not initialized");
         return false;
      } else {
         if (this.audioTrackPlayer == null) {
            AudioDeviceMonitor monitor = (AudioDeviceMonitor)this.deviceMonitorLazy.get();
            this.audioTrackPlayer = new AudioTrackPlayer(this.context, this, monitor);
         }

         this.nativeStartRXPipeline(this.nativeHandle);

         try {
            AudioTrackPlayer player = this.audioTrackPlayer;
            if (player != null) {
               player.startPlayback();
            }

            this.isRXRunning = true;
            return true;
         } catch (Exception e) {
            Log.e("NativeAudioEngine", "Failed to start RX with AudioTrack", e);
            this.nativeStopRXPipeline(this.nativeHandle);
            this.isRXRunning = false;
            return false;
         }
      }
   }

   public final void stopRX() {
      if (this.nativeHandle != 0L) {
         AudioTrackPlayer player = this.audioTrackPlayer;
         if (player != null) {
            player.stopPlayback();
         }

         this.nativeStopRXPipeline(this.nativeHandle);
         this.isRXRunning = false;
      }
   }

   public final int getRXBufferLevel() {
      if (this.nativeHandle == 0L) {
         return 0;
      } else {
         int level = this.nativeGetRXBufferLevel(this.nativeHandle);
         return level;
      }
   }

   /**
    * Passes buffer, start and numSamples straight to native code and returns its count. With no
    * engine, it returns 0 and leaves buffer untouched; the float variant below keeps the same
    * rule.
    */
   public final int getRXAudioForKotlin(short[] buffer, int start, int numSamples) {
      if (this.nativeHandle == 0L) {
         return 0;
      } else {
         int samples = this.nativeGetRXAudioForKotlin(this.nativeHandle, buffer, start, numSamples);
         return samples;
      }
   }

   public final int getRXAudioForKotlinFloat(float[] buffer, int start, int numSamples) {
      if (this.nativeHandle == 0L) {
         return 0;
      } else {
         int samples = this.nativeGetRXAudioForKotlinFloat(this.nativeHandle, buffer, start, numSamples);
         return samples;
      }
   }

   /**
    * Samples passed in before initialize or after shutdown are dropped without notice; the float
    * variant below does the same.
    */
   public final void processTXAudioFromKotlin(short[] audioData, int startOffset, int numSamples) {
      if (this.nativeHandle != 0L) {
         this.nativeProcessTXAudioFromKotlin(this.nativeHandle, audioData, startOffset, numSamples);
      }
   }

   public final void processTXAudioFromKotlinFloat(float[] audioData, int startOffset, int numSamples) {
      if (this.nativeHandle != 0L) {
         this.nativeProcessTXAudioFromKotlinFloat(this.nativeHandle, audioData, startOffset, numSamples);
      }
   }

   /**
    * Native code writes two level values into a new two-element array, which becomes the inner
    * pair. For example, 480 samples with levels 0.2 and 0.8 give Pair(480, Pair(0.2, 0.8)). With
    * no engine the result is Pair(0, Pair(0.0, 0.0)).
    */
   public final Pair<Integer, Pair<Float, Float>> getTXProcessedAudio(float[] buffer, int maxSamples) {
      if (this.nativeHandle == 0L) {
         return new Pair<>(0, new Pair<>(0.0F, 0.0F));
      } else {
         float[] audioLevels = new float[2];
         int samplesRead = this.nativeGetTXProcessedAudio(this.nativeHandle, buffer, maxSamples, audioLevels);
         return new Pair<>(samplesRead, new Pair<>(audioLevels[0], audioLevels[1]));
      }
   }

   /**
    * Returns false until startTX or preWarmAudioCapture has built a capture; after that it returns
    * the capture's own result.
    */
   public final boolean setTXAudioDevice(AudioDeviceInfo device) {
      AudioRecordCapture capture = this.audioRecordCapture;
      return capture != null ? capture.setAudioDevice(device) : false;
   }

   /**
    * Returns false until startRX has built a player.
    */
   public final boolean setRXAudioDevice(AudioDeviceInfo device) {
      AudioTrackPlayer player = this.audioTrackPlayer;
      return player != null ? player.setAudioDevice(device) : false;
   }

   public final void queueRXAudio(float[] audioData) {
      if (this.nativeHandle != 0L) {
         this.nativeQueueRXAudio(this.nativeHandle, audioData);
      }
   }

   /**
    * Like every setter here, a call made with no engine is ignored and not remembered, so settings
    * must be applied again after initialize.
    */
   public final void setHDVoiceEnabled(boolean enabled) {
      if (this.nativeHandle != 0L) {
         this.nativeSetHDVoiceEnabled(this.nativeHandle, enabled);
      }
   }

   public final void setVoiceEnhancementEnabled(boolean enabled) {
      if (this.nativeHandle != 0L) {
         this.nativeSetVoiceEnhancementEnabled(this.nativeHandle, enabled);
      }
   }

   public final void setMicrophoneGain(float gainDb) {
      if (this.nativeHandle != 0L) {
         // The gain goes through coerceIn with the pair -20 and 20 before it reaches native. The
         // setters below do the same with their own fixed pairs.
         float safeGain = RangesKt.coerceIn(gainDb, -20.0F, 20.0F);
         // For example, 25 becomes 20 and -30 becomes -20 before the native call.
         this.nativeSetMicrophoneGain(this.nativeHandle, safeGain);
      }
   }

   public final void setRXMuted(boolean muted) {
      if (this.nativeHandle != 0L) {
         this.nativeSetRXMuted(this.nativeHandle, muted);
      }
   }

   public final void setAGCTargetLevel(float levelDb) {
      if (this.nativeHandle != 0L) {
         // A request of -25 becomes -18, and -3 becomes -9.
         float safeLevel = RangesKt.coerceIn(levelDb, -18.0F, -9.0F);
         this.nativeSetAGCTargetLevel(this.nativeHandle, safeLevel);
      }
   }

   public final void setLimiterThreshold(float thresholdDb) {
      if (this.nativeHandle != 0L) {
         // For example, 0 becomes -1 and -10 becomes -6.
         float safeThreshold = RangesKt.coerceIn(thresholdDb, -6.0F, -1.0F);
         this.nativeSetLimiterThreshold(this.nativeHandle, safeThreshold);
      }
   }

   public final void setClipperThreshold(float ceilingDb) {
      if (this.nativeHandle != 0L) {
         // For example, 2 becomes 0 and -5 becomes -3.
         float safeCeiling = RangesKt.coerceIn(ceilingDb, -3.0F, 0.0F);
         this.nativeSetClipperThreshold(this.nativeHandle, safeCeiling);
      }
   }

   public final void setTXOutputLevel(float level) {
      if (this.nativeHandle != 0L) {
         // For example, 0.2 becomes 0.5 and 1.5 becomes 1.0.
         float safeLevel = RangesKt.coerceIn(level, 0.5F, 1.0F);
         this.nativeSetTXOutputLevel(this.nativeHandle, safeLevel);
      }
   }

   /**
    * Stores the callback and registers this engine as the native target, so native code calls
    * onTXAudioReady. With no engine the callback is not stored. A second call replaces the earlier
    * callback.
    */
   public final void setTXCallback(Function3<float[], Float, Float, Unit> callback) {
      if (this.nativeHandle != 0L) {
         this.txCallback = callback;
         this.nativeSetTXCallback(this.nativeHandle, this);
      }
   }

   /**
    * Clears only the Java side and needs no handle; the native target stays registered, so later
    * onTXAudioReady calls find no callback and return.
    */
   public final void clearTXCallback() {
      this.txCallback = null;
   }

   /**
    * Called from native code. A call on the main thread is only logged and still dispatched. The
    * field is copied to a local first, so a clearTXCallback in between cannot null it between the
    * check and the invoke.
    */
   @NativeCallback
   public final void onTXAudioReady(float[] audioData, float audioLevel, float peakLevel) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
         Log.e("NativeAudioEngine", "ERROR: onTXAudioReady called on MAIN THREAD! This will cause frame drops!");
      }

      Function3<float[], Float, Float, Unit> callback = this.txCallback;
      if (callback != null) {
         callback.invoke(audioData, audioLevel, peakLevel);
      }

   }

   /**
    * Same dispatch as onTXAudioReady, without the main-thread check.
    */
   public final void triggerTXCallback(float[] audioData, float classAudioLevel, float classPeakLevel) {
      Function3<float[], Float, Float, Unit> callback = this.txCallback;
      if (callback != null) {
         callback.invoke(audioData, classAudioLevel, classPeakLevel);
      }

   }

   /**
    * Every native method except nativeCreate takes the handle. They are private, so callers go
    * through the public wrappers and their zero-handle guards.
    */
   private final native long nativeCreate();

   private final native void nativeDestroy(long handle);

   private final native int nativeGetHardwareSampleRate(long handle);

   private final native void nativeSetTXCallback(long handle, Object callbackTarget);

   private final native int nativeGetTXProcessedAudio(long handle, float[] buffer, int maxSamples, float[] levels);

   private final native void nativeProcessTXAudioFromKotlin(long handle, short[] audioData, int startOffset, int numSamples);

   private final native void nativeProcessTXAudioFromKotlinFloat(long handle, float[] audioData, int startOffset, int numSamples);

   private final native void nativeStartTXPipeline(long handle);

   private final native void nativeStopTXPipeline(long handle);

   private final native void nativeStartRXPipeline(long handle);

   private final native void nativeStopRXPipeline(long handle);

   private final native int nativeGetRXBufferLevel(long handle);

   private final native int nativeGetRXAudioForKotlin(long handle, short[] buffer, int start, int numSamples);

   private final native int nativeGetRXAudioForKotlinFloat(long handle, float[] buffer, int start, int numSamples);

   private final native void nativeQueueRXAudio(long handle, float[] audioData);

   private final native void nativeSetHDVoiceEnabled(long handle, boolean enabled);

   private final native void nativeSetVoiceEnhancementEnabled(long handle, boolean enabled);

   private final native void nativeSetMicrophoneGain(long handle, float gainDb);

   private final native void nativeSetRXMuted(long handle, boolean muted);

   private final native void nativeSetAGCTargetLevel(long handle, float levelDb);

   private final native void nativeSetLimiterThreshold(long handle, float thresholdDb);

   private final native void nativeSetClipperThreshold(long handle, float ceilingDb);

   private final native void nativeSetTXOutputLevel(long handle, float level);

   public static final class Companion {
      private Companion() {
      }
   }
}
