/*
 * Deferred decode step: when invoked, it asks the stored decoder to decode one value with the
 * stored deserializer and returns that value.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeserializeLambda extends Lambda implements NoArgAction {
    public final PrimitiveDecoder decoder;
    public final ComponentProvider deserializer;
    public final Object input;

    public DeserializeLambda(PrimitiveDecoder stringNamingBase, ComponentProvider componentProvider, Object obj) {
        super(0);
        this.decoder = stringNamingBase;
        this.deserializer = componentProvider;
        this.input = obj;
    }

    @Override // app.core.NoArgAction
    public final Object invoke() {
        PrimitiveDecoder stringNamingBase = this.decoder;
        // getClass() forces a NullPointerException on a null decoder before any decoding starts.
        stringNamingBase.getClass();
        ComponentProvider deserializer = this.deserializer;
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        // The decoded value is returned as is, so the caller gets whatever type the deserializer
        // produces.
        return stringNamingBase.decodeSerializableValue(deserializer);
    }
}
