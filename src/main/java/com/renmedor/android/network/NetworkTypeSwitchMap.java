/*
 * Gives each NetworkChangeMonitor.NetworkType constant a case number from 1 to 5 in a table
 * indexed by ordinal, filled once when the class initializes.
 */
package com.renmedor.android.network;

/**
 * Ordinal lookup table used when switching on {@link NetworkChangeMonitor.NetworkType}.
 */
public abstract class NetworkTypeSwitchMap {
    public static final int[] $SwitchMap$com$renmedor$android$network$NetworkChangeMonitor$NetworkType;

    static {
        int[] map = new int[NetworkChangeMonitor.NetworkType.values().length];
        // Wrapping each store in its own try means a constant missing at run time leaves its slot
        // at 0, which no case matches, while the rest still load; the NONE slot, for example,
        // holds 5.
        try {
            map[NetworkChangeMonitor.NetworkType.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[NetworkChangeMonitor.NetworkType.MOBILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[NetworkChangeMonitor.NetworkType.ETHERNET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[NetworkChangeMonitor.NetworkType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[NetworkChangeMonitor.NetworkType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$renmedor$android$network$NetworkChangeMonitor$NetworkType = map;
    }
}
