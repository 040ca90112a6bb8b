package com.renmedor.android.audio;

import app.core.AudioOptions;
import kotlin.enums.EnumEntries;

public enum AudioOutputDevice {
    SPEAKER,
    WIRED_HEADSET,
    BLUETOOTH;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<AudioOutputDevice> entries = AudioOptions.entriesOf(values());

    public static EnumEntries<AudioOutputDevice> getEntries() {
        return entries;
    }
}
