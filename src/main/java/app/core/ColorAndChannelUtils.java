/*
 * Static helpers over platform calls: they report the enum positions of named color spaces, read
 * the range of a color space's first component, and create and quiet a notification channel.
 */
package app.core;

import android.app.NotificationChannel;
import android.graphics.ColorSpace;

public abstract class ColorAndChannelUtils {
    public static int cieLabIndex() {
        // Returns the constant's position within the platform's ColorSpace.Named enum, not a color
        // value.
        return ColorSpace.Named.CIE_LAB.ordinal();
    }

    public static float minComponentValue(ColorSpace $this$getMin) {
        // Index 0 selects the first color component, so the other components' ranges are never
        // read here.
        return $this$getMin.getMinValue(0);
    }

    public static int acesCgIndex() {
        return ColorSpace.Named.ACESCG.ordinal();
    }

    public static NotificationChannel createServiceChannel(String name) {
        // The channel id is fixed, so every call describes the same channel and only the name
        // shown to the user varies.
        return new NotificationChannel("renmedor_service_channel", name, 3);
    }

    public static void doNothing() {
    }

    public static void disableBadge(NotificationChannel $this$disableBadgeCompat) {
        $this$disableBadgeCompat.setShowBadge(false);
    }

    public static float maxComponentValue(ColorSpace $this$getMax) {
        return $this$getMax.getMaxValue(0);
    }

    public static int adobeRgbIndex() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }

    public static void disableSound(NotificationChannel $this$setSilent) {
        $this$setSilent.setSound(null, null);
    }

    public static int bt2020Index() {
        return ColorSpace.Named.BT2020.ordinal();
    }

    public static void disableVibration(NotificationChannel $this$disableVibration) {
        $this$disableVibration.enableVibration(false);
    }

    public static int bt709Index() {
        return ColorSpace.Named.BT709.ordinal();
    }
}
