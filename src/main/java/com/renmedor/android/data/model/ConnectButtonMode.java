package com.renmedor.android.data.model;

import app.core.AudioOptions;
import kotlin.enums.EnumEntries;
import app.core.LazyFactory;
import app.core.LazyMode;
import kotlin.Lazy;
import app.core.MessageSink;
import app.core.NonInstantiable;

/**
 * Constant order here fixes the order of getEntries().
 */
public enum ConnectButtonMode {
    SWIPE,
    SIMPLE;

    public static final ConnectButtonModeCompanion Companion = new ConnectButtonModeCompanion(null);
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * The serializer is built on the first Companion.serializer() call and that instance is reused
     * afterwards.
     */
    private static final Lazy cachedSerializerDelegate =
            LazyFactory.lazy(LazyMode.PUBLICATION, ConnectButtonModeSerializerLazy.INSTANCE);

    /**
     * Built once from values() when the class initializes.
     */
    private static final EnumEntries entries = AudioOptions.enumEntries(values());

    public static final class ConnectButtonModeCompanion {
        private ConnectButtonModeCompanion() {
        }

        public final MessageSink serializer() {
            return (MessageSink) ConnectButtonMode.cachedSerializerDelegate.getValue();
        }

        public ConnectButtonModeCompanion(NonInstantiable $constructor_marker) {
            this();
        }
    }
}
