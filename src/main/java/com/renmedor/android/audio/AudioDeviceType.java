/*
 * Kinds of audio route a device can be classified as, with UNKNOWN as the catch-all.
 */
package com.renmedor.android.audio;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AudioDeviceType {
    SPEAKER,
    WIRED_HEADSET,
    BLUETOOTH,
    ANDROID_AUTO,
    UNKNOWN;

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order.
     */
    private static final EnumEntries<AudioDeviceType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AudioDeviceType> getEntries() {
        return entries;
    }
}
