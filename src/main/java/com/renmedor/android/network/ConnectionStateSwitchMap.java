/*
 * Maps enum constants to small case numbers so code can switch on TCPConnectionState and
 * app.core.ConnectionState through fixed int tables. Each table is sized by its enum's value count
 * and indexed by ordinal, and any constant not listed keeps the default 0, which matches no case
 * label. Both tables are filled once, in the static initializer, when the class is first used.
 */
package com.renmedor.android.network;

import com.renmedor.android.network.model.TCPConnectionState;

/**
 * Ordinal lookup tables used when switching on {@link TCPConnectionState} and {@link app.core.ConnectionState}.
 */
public abstract class ConnectionStateSwitchMap {
    public static final int[] $SwitchMap$com$renmedor$android$network$model$TCPConnectionState;
    public static final int[] $SwitchMap$core$LinkState;

    static {
        int[] tcpMap = new int[TCPConnectionState.values().length];
        // Each store sits in its own try, so a constant absent from the enum at run time leaves
        // only its slot at 0 instead of failing class loading; the CONNECTED slot, for example,
        // ends up holding 7.
        try {
            tcpMap[TCPConnectionState.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tcpMap[TCPConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tcpMap[TCPConnectionState.EXPECTING_AUTH_CHALLENGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            tcpMap[TCPConnectionState.EXPECTING_AUTH_OK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            tcpMap[TCPConnectionState.EXPECTING_SERVER_INFO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            tcpMap[TCPConnectionState.AUTHENTICATED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            tcpMap[TCPConnectionState.CONNECTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$renmedor$android$network$model$TCPConnectionState = tcpMap;
        // Built separately from tcpMap, with its own guarded entries, so a missing ConnectionState
        // constant leaves the TCP table untouched.
        int[] linkMap = new int[app.core.ConnectionState.values().length];
        try {
            linkMap[app.core.ConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            linkMap[app.core.ConnectionState.DISCONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$core$LinkState = linkMap;
    }
}
