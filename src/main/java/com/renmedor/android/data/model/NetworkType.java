/*
 * Enumerates eight network kinds, from NONE to VPN, and exposes one cached kotlinx serializer for
 * them through the Companion. NetworkTypeSerializerLazy creates that serializer the first time
 * serializer() is called. getEntries returns the constants in declaration order.
 */
package com.renmedor.android.data.model;

import app.core.NonInstantiable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.KSerializer;

public enum NetworkType {
    NONE,
    ROLINK_NETWORK,
    ROLINK_NET,
    CUSTOM,
    WIFI,
    MOBILE,
    ETHERNET,
    VPN;

    public static final NetworkTypeCompanion Companion = new NetworkTypeCompanion(null);
    public static EnumEntries<NetworkType> getEntries() {
        return entries;
    }

    /**
     * With PUBLICATION mode, racing first calls may each build a serializer, but every later call
     * receives the one that was stored.
     */
    private static final Lazy<KSerializer<NetworkType>> cachedSerializerDelegate =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, NetworkTypeSerializerLazy.INSTANCE);

    private static final EnumEntries<NetworkType> entries = EnumEntriesKt.enumEntries(values());

    public static final class NetworkTypeCompanion {
        private NetworkTypeCompanion() {
        }

        public final KSerializer<NetworkType> serializer() {
            return NetworkType.cachedSerializerDelegate.getValue();
        }

        public NetworkTypeCompanion(NonInstantiable $constructor_marker) {
            this();
        }
    }
}
