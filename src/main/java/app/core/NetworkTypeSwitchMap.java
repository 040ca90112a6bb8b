/*
 * Lookup table that maps each network type's ordinal to a fixed case number from 1 to 5, for
 * switch statements over that enum.
 */
package app.core;

import com.renmedor.android.network.NetworkChangeMonitor;

public abstract class NetworkTypeSwitchMap {
    public static final int[] $SwitchMap$com$renmedor$android$network$NetworkChangeMonitor$NetworkType;

    static {
        // The array is sized by the enum's constant count at run time. Each assignment sits in its
        // own try, so a constant missing at run time leaves its slot at 0 instead of failing class
        // setup; for example, WIFI's ordinal slot holds 1.
        int[] mapping = new int[NetworkChangeMonitor.NetworkType.values().length];
        try {
            mapping[NetworkChangeMonitor.NetworkType.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkChangeMonitor.NetworkType.MOBILE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkChangeMonitor.NetworkType.ETHERNET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkChangeMonitor.NetworkType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkChangeMonitor.NetworkType.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$renmedor$android$network$NetworkChangeMonitor$NetworkType = mapping;
    }
}
