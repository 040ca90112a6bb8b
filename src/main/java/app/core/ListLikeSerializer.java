/*
 * Base serializer for list-like collections that writes and reads elements one at a time through a
 * shared element serializer. Writing wraps all elements in one structure, indexed from zero.
 * Reading decodes a single indexed element and hands it to the subclass's setElement, which
 * decides how it is stored in the builder.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.CompositeEncoder;

public abstract class ListLikeSerializer extends AbstractCollectionSerializer {
    public final MessageSink elementSerializer;

    public ListLikeSerializer(MessageSink mSerializer, NonInstantiable defaultConstructorMarker) {
        this(mSerializer);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The size is read up front and drives the loop, so the iterator must yield at least that
        // many elements or next() throws; any extra elements are not written.
        int size = getSize(obj);
        SerialDescriptor desc = getDescriptor();
        Intrinsics.checkNotNullParameter(desc, "descriptor");
        CompositeEncoder encoderStructure = encoder.beginStructure(desc);
        Iterator iter = collectionIterator(obj);
        for (int perIndex = 0; perIndex < size; perIndex++) {
            SerialDescriptor eKlass = getDescriptor();
            Object element = iter.next();
            encoderStructure.encodeSerializableElement(eKlass, perIndex, elementSerializer, element);
        }
        // Closing uses the same descriptor the structure was opened with.
        encoderStructure.endStructure(desc);
    }

    @Override
    public void readElement(FieldReader dec, int indexed, Object builder) {
        // Decodes with no previous value and passes the index on, so setElement receives the
        // position the element was encoded at.
        setElement(indexed, builder, dec.readGroupField(getDescriptor(), indexed, elementSerializer, null));
    }

    public abstract void setElement(int index, Object builder, Object element);

    private ListLikeSerializer(MessageSink elSerializer) {
        super(null);
        this.elementSerializer = elSerializer;
    }
}
