package com.renmedor.android.data.model;

import app.core.AudioOptions;
import kotlin.enums.EnumEntries;
import app.core.LazyFactory;
import app.core.LazyMode;
import kotlin.Lazy;
import app.core.MessageSink;
import app.core.NonInstantiable;

/**
 * Declaration order sets getEntries() order and ordinals. Reordering or inserting constants
 * changes both.
 */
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
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Built on the first Companion.serializer() call and reused afterwards.
     */
    private static final Lazy cachedSerializerDelegate =
            LazyFactory.lazy(LazyMode.PUBLICATION, NetworkTypeSerializerLazy.INSTANCE);

    /**
     * Built once from values() when the class initializes.
     */
    private static final EnumEntries entries = AudioOptions.enumEntries(values());

    public static final class NetworkTypeCompanion {
        private NetworkTypeCompanion() {
        }

        public final MessageSink serializer() {
            return (MessageSink) NetworkType.cachedSerializerDelegate.getValue();
        }

        public NetworkTypeCompanion(NonInstantiable $constructor_marker) {
            this();
        }
    }
}
