package com.renmedor.android.audio;

import app.core.AudioOptions;
import kotlin.enums.EnumEntries;

public enum AudioDeviceType {
    SPEAKER,
    WIRED_HEADSET,
    BLUETOOTH,
    ANDROID_AUTO,
    UNKNOWN;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<AudioDeviceType> entries = AudioOptions.entriesOf(values());

    public static EnumEntries<AudioDeviceType> getEntries() {
        return entries;
    }
}
