/*
 * Serializes kotlin UInt as an inline wrapper around an int. Encoding unboxes the value and writes
 * its raw int bits, and decoding reads an int and boxes it back, so 4294967295u is written as -1
 * and read back intact. One shared descriptor, named kotlin.UInt and built over the built-in
 * IntSerializer, serves both directions.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.InlineClassDescriptorKt;

public final class UIntSerializer implements MessageSink {
    public static final UIntSerializer INSTANCE = new UIntSerializer();
    public static final SerialDescriptor descriptor;

    private UIntSerializer() {
    }

    @Override
    public final Object createComponent(PrimitiveDecoder decoder) {
        return ComposeJavaNames.UInt_box_impl(decoder.decodeInlineElement(descriptor).decodeInt());
    }

    @Override
    public final SerialDescriptor getComponentScope() {
        return descriptor;
    }

    @Override
    public final void deliver(Encoder encoder, Object value) {
        int data = ComposeJavaNames.UInt_unbox_impl((kotlin.UInt) value);
        encoder.encodeInline(descriptor).encodeInt(data);
    }

    static {
        Intrinsics.checkNotNullParameter(EmptyHolder.INSTANCE, "<this>");
        descriptor = InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UInt", kotlinx.serialization.internal.IntSerializer.INSTANCE);
    }
}
