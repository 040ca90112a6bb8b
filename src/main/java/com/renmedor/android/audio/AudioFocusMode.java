package com.renmedor.android.audio;

import app.core.AudioOptions;
import kotlin.enums.EnumEntries;

public enum AudioFocusMode {
    RX_MIXING,
    TX_EXCLUSIVE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<AudioFocusMode> entries = AudioOptions.entriesOf(values());

    public static EnumEntries<AudioFocusMode> getEntries() {
        return entries;
    }
}
