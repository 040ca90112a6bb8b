package com.renmedor.android.data.model;

import app.core.AppException;
import app.core.AudioOptions;
import kotlin.enums.EnumEntries;
import app.core.LazyFactory;
import app.core.LazyMode;
import kotlin.Lazy;
import app.core.MessageSink;
import app.core.NonInstantiable;

/**
 * Constants run from the smallest to the largest profile allowance.
 */
public enum LicenseTier {
    FREE,
    PRO,
    ADVANCED;

    public static final LicenseTierCompanion Companion = new LicenseTierCompanion(null);
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Built on the first Companion.serializer() call and reused afterwards.
     */
    private static final Lazy cachedSerializerDelegate =
            LazyFactory.lazy(LazyMode.PUBLICATION, LicenseTierSerializerLazy.INSTANCE);

    private static final EnumEntries entries = AudioOptions.enumEntries(values());

    /**
     * Profile limit per tier: FREE 2, PRO 5, ADVANCED 10. A new constant needs a case here, or the
     * default throws AppException.
     */
    public final int getMaxProfiles() {
        switch (this) {
            case FREE:
                return 2;
            case PRO:
                return 5;
            case ADVANCED:
                return 10;
            default:
                throw new AppException();
        }
    }

    public static final class LicenseTierCompanion {
        private LicenseTierCompanion() {
        }

        public final MessageSink serializer() {
            return (MessageSink) LicenseTier.cachedSerializerDelegate.getValue();
        }

        public LicenseTierCompanion(NonInstantiable $constructor_marker) {
            this();
        }
    }
}
