package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.PrimitiveArraySerializer;

public final class CharArraySerializer extends PrimitiveArraySerializer {
    /**
     * Shared singleton serializer for char arrays.
     */
    public static final CharArraySerializer instance = new CharArraySerializer();

    private CharArraySerializer() {
        super(CharDescriptor.instance);
        Intrinsics.checkNotNullParameter(CharArrayHolder.instance, "<this>");
    }

    @Override
    public final int collectionSize(Object obj) {
        char[] cArr = (char[]) obj;
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return cArr.length;
    }

    @Override
    public final void readElement(FieldReader decoder, int i, Object obj) {
        CharArrayBuilder builder = (CharArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        char value = decoder.readCharField(getDescriptor(), i);
        // Makes room for at least one more char before writing at position size.
        Counter.ensureDefaultCapacity(builder);
        char[] buffer = builder.buffer;
        // The value is appended at the builder's current size. The decoder index i only selects
        // which field is read.
        int position = builder.size;
        builder.size = position + 1;
        buffer[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        char[] cArr = (char[]) obj;
        Intrinsics.checkNotNullParameter(cArr, "<this>");
        return new CharArrayBuilder(cArr);
    }

    @Override
    public final Object emptyCollection() {
        // A new empty array is returned on each call, so callers never share it.
        return new char[0];
    }

    @Override
    public final void serializeContent(CompositeEncoder encoder, Object obj, int size) {
        char[] content = (char[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Only the first size chars are written. Each is preceded by its element index.
        for (int index = 0; index < size; index++) {
            char value = content[index];
            AbstractEncoder impl = (AbstractEncoder) encoder;
            SerialDescriptor descriptor = getDescriptor();
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            impl.encodeElement(descriptor, index);
            impl.encodeChar(value);
        }
    }
}
