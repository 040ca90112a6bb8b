/*
 * Supplies the NetworkType serializer as a no-argument function; its INSTANCE is the lazy
 * initializer behind NetworkType.Companion.serializer().
 */
package com.renmedor.android.data.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class NetworkTypeSerializerLazy extends Lambda<KSerializer<NetworkType>> implements Function0<KSerializer<NetworkType>> {
    public static final NetworkTypeSerializerLazy INSTANCE = new NetworkTypeSerializerLazy();

    public NetworkTypeSerializerLazy() {
        super(0);
    }

    @Override
    public final KSerializer<NetworkType> invoke() {
        // values() is read at call time, so the descriptor matches the current set and order of
        // NetworkType constants.
        return EnumsKt.createSimpleEnumSerializer("com.renmedor.android.data.model.NetworkType", NetworkType.values());
    }
}
