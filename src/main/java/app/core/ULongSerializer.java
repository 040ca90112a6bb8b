/*
 * kotlinx.serialization serializer for ULong that writes and reads the value as an inline long
 * under the descriptor name kotlin.ULong.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlin.jvm.internal.Intrinsics;

public final class ULongSerializer implements MessageSink {
    public static final ULongSerializer INSTANCE = new ULongSerializer();
    public static final SerialDescriptor descriptor;

    static {
        Intrinsics.checkNotNullParameter(kotlin.jvm.internal.LongCompanionObject.INSTANCE, "<this>");
        // Built once during class initialization and shared by every encode and decode call.
        descriptor = kotlinx.serialization.internal.InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.ULong", kotlinx.serialization.internal.LongSerializer.INSTANCE);
    }

    private ULongSerializer() {
    }

    @Override
    public final Object createComponent(PrimitiveDecoder primitiveDecoder) {
        // Opens an inline decoder for the descriptor, reads a long and boxes it as a ULong.
        return ComposeJavaNames.ULong_box_impl(primitiveDecoder.decodeInlineElement(descriptor).decodeLong());
    }

    @Override
    public final SerialDescriptor getComponentScope() {
        return descriptor;
    }

    @Override
    public final void deliver(Encoder encoder, Object value) {
        // Unboxes the ULong before encoding; a value of another type fails the cast.
        long longValue = ComposeJavaNames.ULong_unbox_impl((kotlin.ULong) value);
        encoder.encodeInline(ULongSerializer.descriptor).encodeLong(longValue);
    }
}
