/*
 * Serializes kotlin.UShort as an inline value over ShortSerializer. The descriptor is built once
 * in the static block. createComponent reads a short from the decoder's inline element and boxes
 * it as a UShort. deliver unboxes the UShort and writes its 16 bits as a short, so values above
 * 32767 travel as negative shorts; for example, 65535 is sent as -1.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UShortSerializer implements MessageSink {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final SerialDescriptor descriptor;

    static {
        Intrinsics.checkNotNullParameter(kotlin.jvm.internal.ShortCompanionObject.INSTANCE, "<this>");
        descriptor = kotlinx.serialization.internal.InlineClassDescriptorKt.InlinePrimitiveDescriptor("kotlin.UShort", kotlinx.serialization.internal.ShortSerializer.INSTANCE);
    }

    private UShortSerializer() {
    }

    @Override
    public final Object createComponent(PrimitiveDecoder decoder) {
        return ComposeJavaNames.UShort_box_impl(decoder.decodeInlineElement(descriptor).readShort());
    }

    @Override
    public final SerialDescriptor getComponentScope() {
        return descriptor;
    }

    @Override
    public final void deliver(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        short s = ComposeJavaNames.UShort_unbox_impl((kotlin.UShort) obj);
        encoder.encodeInline(descriptor).encodeShort(s);
    }
}
