/*
 * A zero-argument function that builds the serializer for ConnectButtonMode; its shared INSTANCE
 * is the initializer behind the enum's lazy serializer cache.
 */
package com.renmedor.android.data.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

public final class ConnectButtonModeSerializerLazy extends Lambda<KSerializer<ConnectButtonMode>> implements Function0<KSerializer<ConnectButtonMode>> {
    public static final ConnectButtonModeSerializerLazy INSTANCE = new ConnectButtonModeSerializerLazy();

    public ConnectButtonModeSerializerLazy() {
        super(0);
    }

    @Override
    public final KSerializer<ConnectButtonMode> invoke() {
        // The serial name and the values() array, in declaration order, define the serializer's
        // descriptor, so renaming or reordering constants changes what it produces.
        return EnumsKt.createSimpleEnumSerializer("com.renmedor.android.data.model.ConnectButtonMode", ConnectButtonMode.values());
    }
}
