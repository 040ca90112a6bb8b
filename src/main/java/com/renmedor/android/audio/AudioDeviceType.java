package com.renmedor.android.audio;

import app.core.AudioOptions;
import app.core.ExtendedList;

public enum AudioDeviceType {
    SPEAKER,
    WIRED_HEADSET,
    BLUETOOTH,
    ANDROID_AUTO,
    UNKNOWN;

    /**
     * Built once from values(), in declaration order.
     */
    private static final ExtendedList<AudioDeviceType> entries = AudioOptions.entriesOf(values());

    public static ExtendedList<AudioDeviceType> getEntries() {
        return entries;
    }
}
