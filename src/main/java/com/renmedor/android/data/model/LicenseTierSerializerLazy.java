/*
 * Builds the LicenseTier serializer when invoked; its shared INSTANCE is passed to LazyKt.lazy as
 * the initializer of the enum's cached serializer.
 */
package com.renmedor.android.data.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class LicenseTierSerializerLazy extends Lambda<KSerializer<LicenseTier>> implements Function0<KSerializer<LicenseTier>> {
    public static final LicenseTierSerializerLazy INSTANCE = new LicenseTierSerializerLazy();

    public LicenseTierSerializerLazy() {
        super(0);
    }

    @Override
    public final KSerializer<LicenseTier> invoke() {
        // The constants are read from values() at call time, so a tier added to LicenseTier is
        // picked up without any change here.
        return EnumsKt.createSimpleEnumSerializer("com.renmedor.android.data.model.LicenseTier", LicenseTier.values());
    }
}
