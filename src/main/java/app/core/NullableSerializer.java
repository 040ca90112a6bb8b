package app.core;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.SerialDescriptorForNullable;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

// Serializer that allows null values, delegating non-null ones to a nested serializer
public final class NullableSerializer implements KSerializer {
    // Nested delegate serializer
    public final KSerializer serializer;

    // Nullable descriptor derived from the delegate serializer
    public final SerialDescriptorForNullable descriptor;

    public NullableSerializer(KSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        this.serializer = serializer;
        // The nullable descriptor wraps the delegate's descriptor once, at construction.
        this.descriptor = new SerialDescriptorForNullable(serializer.getDescriptor());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // If the value is not null, delegate to the nested serializer
        if (decoder.decodeNotNullMark()) {
            return decoder.decodeSerializableValue(this.serializer);
        }
        return null;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Encode a null for a null value; otherwise encode the value with the nested serializer
        if (value != null) {
            // Non-null values always go through the delegate; only null is encoded here.
            encoder.encodeSerializableValue(this.serializer, value);
            return;
        }
        encoder.encodeNull();
    }

    /**
     * Two wrappers are equal when their delegates are equal. hashCode uses the same delegate to
     * stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NullableSerializer.class != other.getClass()) {
            return false;
        }
        NullableSerializer that = (NullableSerializer) other;
        return Intrinsics.areEqual(this.serializer, that.serializer);
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }
}
