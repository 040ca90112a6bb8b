/*
 * Singleton kotlinx.serialization serializer for the Unit object that delegates to an
 * ObjectSerializer named kotlin.Unit. Decoding discards the delegate's result and returns the
 * shared unit instance. Encoding first casts the value to UnitObject, so any other type fails with
 * ClassCastException.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.encoding.Decoder;

public final class UnitSerializer implements KSerializer {
    public final ObjectSerializer delegate;
    public static final UnitSerializer INSTANCE = new UnitSerializer();

    private UnitSerializer() {
        UnitObject unit = UnitObject.INSTANCE;
        // The serial name kotlin.Unit becomes the name of the descriptor that getDescriptor
        // returns.
        this.delegate = new ObjectSerializer("kotlin.Unit", unit);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        this.delegate.deserialize(decoder);
        return UnitObject.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        UnitObject unit = (UnitObject) obj;
        Intrinsics.checkNotNullParameter(unit, "value");
        this.delegate.serialize(encoder, unit);
    }
}
