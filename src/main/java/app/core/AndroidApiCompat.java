/*
 * Static one-line wrappers over Android framework calls for bitmaps, audio focus, audio track
 * performance mode and autofill. Each method forwards its arguments to a single platform method
 * and returns that method's result, if any.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.view.View;

public abstract class AndroidApiCompat {

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        // The first argument is the DisplayMetrics, passed as null here.
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Returns the builder so further builder calls can be chained.
     */
    public static AudioFocusRequest.Builder disableDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(false);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void setLowLatencyPerformance(AudioTrack.Builder builder) {
        builder.setPerformanceMode(1);
    }

    public static void markImportantForAutofill(View view) {
        view.setImportantForAutofill(1);
    }
}
