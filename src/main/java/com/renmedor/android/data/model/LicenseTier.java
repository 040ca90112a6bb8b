/*
 * Lists the three license tiers and maps each one to a profile limit through getMaxProfiles. The
 * Companion hands out a kotlinx serializer that LicenseTierSerializerLazy creates on first use and
 * the lazy delegate then reuses. getEntries returns the constants in declaration order.
 */
package com.renmedor.android.data.model;

import app.core.AppException2;
import app.core.NonInstantiable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.KSerializer;

public enum LicenseTier {
    FREE,
    PRO,
    ADVANCED;

    public static final LicenseTierCompanion Companion = new LicenseTierCompanion(null);
    public static EnumEntries<LicenseTier> getEntries() {
        return entries;
    }

    private static final Lazy<KSerializer<LicenseTier>> cachedSerializerDelegate =
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, LicenseTierSerializerLazy.INSTANCE);

    private static final EnumEntries<LicenseTier> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Example: LicenseTier.PRO.getMaxProfiles() returns 5. A new tier needs its own case here, or
     * it reaches the default branch and throws AppException2.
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
                throw new AppException2();
        }
    }

    public static final class LicenseTierCompanion {
        private LicenseTierCompanion() {
        }

        public final KSerializer<LicenseTier> serializer() {
            return LicenseTier.cachedSerializerDelegate.getValue();
        }

        public LicenseTierCompanion(NonInstantiable $constructor_marker) {
            this();
        }
    }
}
