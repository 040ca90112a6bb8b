/*
 * Names the states of a TCP connection, declared from DISCONNECTED through the authentication
 * steps to CONNECTED, then FAILED.
 */
package com.renmedor.android.network.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TCPConnectionState {
    DISCONNECTED,
    CONNECTING,
    EXPECTING_AUTH_CHALLENGE,
    EXPECTING_AUTH_OK,
    EXPECTING_SERVER_INFO,
    AUTHENTICATED,
    CONNECTED,
    FAILED;

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
