package com.renmedor.android.audio;

import app.core.AppException2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AudioDeviceMonitorKt {
    /**
     * A new AudioDeviceType needs a case here and in icon(). Otherwise the default branch throws
     * AppException.
     */
    public static final String displayName(AudioDeviceType audioDeviceType) {
        Intrinsics.checkNotNullParameter(audioDeviceType, "<this>");
        switch (audioDeviceType) {
            case BLUETOOTH:
                return "Bluetooth";
            case ANDROID_AUTO:
                return "Android Auto";
            case SPEAKER:
                return "Speaker";
            case WIRED_HEADSET:
                return "Wired Headset";
            case UNKNOWN:
                return "Unknown";
            default:
                throw new AppException2();
        }
    }

    /**
     * Returns an icon name string for each device type.
     */
    public static final String icon(AudioDeviceType audioDeviceType) {
        Intrinsics.checkNotNullParameter(audioDeviceType, "<this>");
        switch (audioDeviceType) {
            case BLUETOOTH:
                return "bluetooth_audio";
            case ANDROID_AUTO:
                return "directions_car";
            case SPEAKER:
                return "volume_up";
            case WIRED_HEADSET:
                return "headset";
            case UNKNOWN:
                return "help_outline";
            default:
                throw new AppException2();
        }
    }
}
