package com.renmedor.android.audio;

import app.core.AudioOptions;
import app.core.ExtendedList;

public enum AudioFocusMode {
    RX_MIXING,
    TX_EXCLUSIVE;

    /**
     * Built once from values(), in declaration order.
     */
    private static final ExtendedList<AudioFocusMode> entries = AudioOptions.entriesOf(values());

    public static ExtendedList<AudioFocusMode> getEntries() {
        return entries;
    }
}
