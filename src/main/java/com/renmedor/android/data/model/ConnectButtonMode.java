/*
 * Defines two connect-button modes, SWIPE and SIMPLE, and provides one shared kotlinx serializer
 * for them through the Companion. ConnectButtonModeSerializerLazy builds the serializer the first
 * time it is requested, and a lazy delegate keeps it for later calls. getEntries returns the
 * constants as a list in declaration order.
 */
package com.renmedor.android.data.model;

import app.core.NonInstantiable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.KSerializer;

public enum ConnectButtonMode {
    SWIPE,
    SIMPLE;

    public static final ConnectButtonModeCompanion Companion = new ConnectButtonModeCompanion(null);
    public static EnumEntries<ConnectButtonMode> getEntries() {
        return entries;
    }

    /**
     * PUBLICATION mode lets concurrent first calls to serializer() each run the builder, but only
     * one result is stored, and every later call returns that same instance.
     */
    private static final Lazy<KSerializer<ConnectButtonMode>> cachedSerializerDelegate =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ConnectButtonModeSerializerLazy.INSTANCE);

    private static final EnumEntries<ConnectButtonMode> entries = EnumEntriesKt.enumEntries(values());

    public static final class ConnectButtonModeCompanion {
        private ConnectButtonModeCompanion() {
        }

        public final KSerializer<ConnectButtonMode> serializer() {
            return ConnectButtonMode.cachedSerializerDelegate.getValue();
        }

        public ConnectButtonModeCompanion(NonInstantiable $constructor_marker) {
            this();
        }
    }
}
