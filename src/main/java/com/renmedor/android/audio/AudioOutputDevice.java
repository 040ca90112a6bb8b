package com.renmedor.android.audio;

import app.core.AudioOptions;
import app.core.ExtendedList;

public enum AudioOutputDevice {
    SPEAKER,
    WIRED_HEADSET,
    BLUETOOTH;

    /**
     * Built once from values(), in declaration order.
     */
    private static final ExtendedList<AudioOutputDevice> entries = AudioOptions.entriesOf(values());

    public static ExtendedList<AudioOutputDevice> getEntries() {
        return entries;
    }
}
