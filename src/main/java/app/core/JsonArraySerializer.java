/*
 * Serializes JsonArray values by delegating to the library's list serializer for JsonElement.
 * Reading decodes a list of elements and wraps it in a new JsonArray; writing passes the array
 * straight to the list serializer, since a JsonArray is a List. The nested descriptor forwards
 * every structural query to that list serializer's descriptor but reports its own serial name, so
 * formats see a list shape under the JsonArray name. The serializer and the descriptor are both
 * singletons.
 */
package app.core;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonElementSerializersKt;

import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialKind;

public final class JsonArraySerializer implements KSerializer {
    public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
    public static final JsonArrayDescriptor descriptor = JsonArrayDescriptor.INSTANCE;

    private JsonArraySerializer() {
    }

    @Override
    public final Object deserialize(Decoder primitiveDecoder) {
        // The call fails unless the decoder is a JSON decoder, which limits this serializer to the
        // JSON format; the list is then read from the original decoder.
        JsonElementSerializersKt.asJsonDecoder(primitiveDecoder);
        return new JsonArray((List) BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).deserialize(primitiveDecoder));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        JsonArray jsonArray = (JsonArray) obj;
        Intrinsics.checkNotNullParameter(jsonArray, "value");
        // Applies the same JSON-only check as deserialize before the list is written.
        JsonElementSerializersKt.asJsonEncoder(encoder);
        BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).serialize(encoder, jsonArray);
    }

    public static final class JsonArrayDescriptor implements SerialDescriptor {
        public static final JsonArrayDescriptor INSTANCE = new JsonArrayDescriptor();
        public static final String serialName;
        /**
         * Built once from a list serializer of JsonElement. Every method below except
         * getSerialName forwards to it, and getElementIndex first rejects a null name.
         */
        public final SerialDescriptor delegate = BuiltinSerializersKt.ListSerializer(JsonElementSerializer.INSTANCE).getDescriptor();

        static {
            // This name differs from the delegate's own list name, so this descriptor stays
            // distinct from a plain list descriptor with the same structure.
            serialName = "kotlinx.serialization.json.JsonArray";
        }

        private JsonArrayDescriptor() {
        }

        @Override
        public final SerialDescriptor getElementDescriptor(int i) {
            return this.delegate.getElementDescriptor(i);
        }

        @Override
        public final int getElementIndex(String str) {
            Intrinsics.checkNotNullParameter(str, "name");
            return this.delegate.getElementIndex(str);
        }

        @Override
        public final String getElementName(int i) {
            return this.delegate.getElementName(i);
        }

        @Override
        public final int getElementsCount() {
            return this.delegate.getElementsCount();
        }

        @Override
        public final SerialKind getKind() {
            return this.delegate.getKind();
        }

        @Override
        public final String getSerialName() {
            return serialName;
        }

        @Override
        public final boolean isElementOptional(int i) {
            return this.delegate.isElementOptional(i);
        }

        @Override
        public final boolean isInline() {
            return this.delegate.isInline();
        }

        @Override
        public final boolean isNullable() {
            return this.delegate.isNullable();
        }

        @Override
        public final List getElementAnnotations(int i) {
            return this.delegate.getElementAnnotations(i);
        }

        @Override
        public final List getAnnotations() {
            return this.delegate.getAnnotations();
        }
    }
}
