/*
 * Thin static wrappers over platform font APIs and java.time. They cover duration checks, font
 * variation settings and Typeface.Builder construction from different sources, and each one
 * delegates a single call.
 */
package app.core;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileDescriptor;
import java.time.Duration;
import java.time.temporal.ChronoUnit;

public abstract class FontAndDurationUtils {
    public static void doNothing() {
    }

    public static int compareToZero(Duration $this$compareTo) {
        // The result is negative, zero or positive when the duration is below, at or above zero.
        return $this$compareTo.compareTo(Duration.ZERO);
    }

    public static Duration millisecondDuration() {
        return ChronoUnit.MILLIS.getDuration();
    }

    public static void setFontVariation(Paint $this$setFontVariationCompat, String settings) {
        $this$setFontVariationCompat.setFontVariationSettings(settings);
    }

    public static Typeface.Builder typefaceBuilderFromFile(File path) {
        return new Typeface.Builder(path);
    }

    public static Typeface.Builder typefaceBuilderFromDescriptor(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }

    public static Typeface.Builder typefaceBuilderFromAsset(AssetManager assetManager, String path) {
        // The path is looked up inside the given asset manager, not on the file system.
        return new Typeface.Builder(assetManager, path);
    }
}
