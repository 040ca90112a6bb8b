/*
 * kotlinx.serialization serializer for char[] built on PrimitiveArraySerializer. To decode, an
 * array becomes a CharArrayBuilder and one decoded char is appended per element index. To encode,
 * the array is walked and each char is written after its element index, with the base class
 * calling these hooks. One shared instance is kept in the static field.
 */
package app.core;
import kotlin.jvm.internal.CharCompanionObject;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.CharArrayBuilder;
import kotlinx.serialization.internal.CharSerializer;
import kotlinx.serialization.internal.PrimitiveArrayBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class CharArraySerializer extends PrimitiveArraySerializer {
    public static final CharArraySerializer instance = new CharArraySerializer();

    private CharArraySerializer() {
        super(CharSerializer.INSTANCE);
        Intrinsics.checkNotNullParameter(CharCompanionObject.INSTANCE, "<this>");
    }

    @Override
    public final int collectionSize(Object obj) {
        char[] cArr = (char[]) obj;
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return cArr.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int i, PrimitiveArrayBuilder obj, boolean checkIndex) {
        CharArrayBuilder builder = (CharArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Each char is decoded at the element index i supplied by the decoder and appended to the
        // end of the builder.
        char value = decoder.decodeCharElement(getDescriptor(), i);
        builder.append$kotlinx_serialization_core(value);
    }

    @Override
    public final Object toBuilder(Object obj) {
        char[] cArr = (char[]) obj;
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return new CharArrayBuilder(cArr);
    }

    @Override
    public final Object empty() {
        return new char[0];
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int size) {
        char[] content = (char[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size chars are written, and a size above content.length throws
        // ArrayIndexOutOfBoundsException. The encoder must be an AbstractEncoder, or the cast
        // fails with ClassCastException.
        for (int index = 0; index < size; index++) {
            char value = content[index];
            AbstractEncoder impl = (AbstractEncoder) encoder;
            SerialDescriptor descriptor = getDescriptor();
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            // The element index is announced before each value, so for ['a','b'] the calls are
            // index 0, 'a', index 1, 'b'.
            impl.encodeElement(descriptor, index);
            impl.encodeChar(value);
        }
    }
}
