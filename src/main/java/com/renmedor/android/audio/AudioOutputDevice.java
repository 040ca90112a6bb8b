/*
 * The three output routes audio can be sent to, a subset of AudioDeviceType without ANDROID_AUTO
 * and UNKNOWN.
 */
package com.renmedor.android.audio;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AudioOutputDevice {
    SPEAKER,
    WIRED_HEADSET,
    BLUETOOTH;

    /**
     * Cached once from values(), so getEntries returns the same list in declaration order.
     */
    private static final EnumEntries<AudioOutputDevice> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AudioOutputDevice> getEntries() {
        return entries;
    }
}
