/*
 * Static wrappers, each of which makes one Android platform call: notification channel setup and
 * lookup, vibration effect creation, starting a foreground service, and StaticLayout
 * justification. createServiceChannel and getServiceChannel use the same channel ID string, so the
 * lookup finds the channel that createServiceChannel describes once that channel has been
 * registered with the NotificationManager.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.VibrationEffect;
import android.text.StaticLayout;

public abstract class NotificationHelper {
    public static void vibrateClick() {
        VibrationEffect.createOneShot(50L, 255);
    }

    public static void enableChannelLights(NotificationChannel notificationChannel) {
        notificationChannel.enableLights(true);
    }

    public static void setChannelLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(-16744193);
    }

    public static void checkChannelLights(NotificationChannel notificationChannel) {
        notificationChannel.shouldShowLights();
    }

    public static NotificationChannel createServiceChannel() {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH.
        return new NotificationChannel("renmedor_service_channel", "RenmeDor Radio Service", 4);
    }

    public static NotificationChannel getServiceChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("renmedor_service_channel");
    }

    public static VibrationEffect createWaveformEffect(long[] timings, int[] amplitudes) {
        // Repeat index -1 plays the waveform once; timings and amplitudes must be arrays of the
        // same length.
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }

    public static void vibrateTap() {
        VibrationEffect.createOneShot(20L, -1);
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Shows RenmeDor radio connection status and keeps service alive");
    }

    public static void startServiceForeground(Context context, Intent intent) {
        // The platform requires the started service to call startForeground soon after it starts.
        context.startForegroundService(intent);
    }

    public static void setJustification(StaticLayout.Builder builder, int i) {
        // i must be one of the Layout justification modes; this builder method needs API 26 or
        // later.
        builder.setJustificationMode(i);
    }

    public static void vibrateSoft() {
        VibrationEffect.createOneShot(40L, 128);
    }

    public static void enableBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(true);
    }

    public static void vibrateStrong() {
        VibrationEffect.createOneShot(60L, 200);
    }

    public static void setLockscreenVisible(NotificationChannel notificationChannel) {
        // Visibility 1 is Notification.VISIBILITY_PUBLIC, so full notification content shows on
        // the lock screen.
        notificationChannel.setLockscreenVisibility(1);
    }
}
