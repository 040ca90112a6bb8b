/*
 * Two modes for requesting audio focus.
 */
package com.renmedor.android.audio;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AudioFocusMode {
    RX_MIXING,
    TX_EXCLUSIVE;

    /**
     * Cached once, so getEntries returns the constants in declaration order without copying.
     */
    private static final EnumEntries<AudioFocusMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AudioFocusMode> getEntries() {
        return entries;
    }
}
