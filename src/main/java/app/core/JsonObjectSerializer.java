/*
 * Writes and reads a kotlinx.serialization JsonObject as a map from string keys to JsonElement
 * values. serialize and deserialize each build a LinkedHashMapSerializer from the String
 * serializer and JsonElementSerializer and hand the work to it. Each first checks that the encoder
 * or decoder belongs to the JSON format. The nested descriptor wraps that map serializer's
 * descriptor and forwards every query except getSerialName, so formats see map structure under the
 * JsonObject serial name. Both the serializer and the descriptor are singletons reached through
 * INSTANCE.
 */
package app.core;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonElementSerializersKt;

import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialKind;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Serializes a {@link JsonObject} as a map of string keys to JSON elements.
 */
public final class JsonObjectSerializer implements KSerializer {
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    public static final JsonObjectDescriptor descriptor = JsonObjectDescriptor.INSTANCE;

    private JsonObjectSerializer() {
    }

    public static final class JsonObjectDescriptor implements SerialDescriptor {
        public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
        /**
         * Returned by getSerialName in place of the delegate's map name, so the descriptor
         * identifies as JsonObject while keeping the map kind and elements.
         */
        public static final String serialName = "kotlinx.serialization.json.JsonObject";
        /**
         * Built once in the private constructor; every forwarding method below reads from it.
         */
        public final SerialDescriptor delegate;

        private JsonObjectDescriptor() {
            // Keys use the String.Companion serializer and values use
            // JsonElementSerializer. deserialize and serialize build the same pair, so the data
            // they read and write matches this descriptor.
            KSerializer unitSerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
            JsonElementSerializer jsonElementSerializer = JsonElementSerializer.INSTANCE;
            Intrinsics.checkNotNullParameter(unitSerializer, "keySerializer");
            Intrinsics.checkNotNullParameter(jsonElementSerializer, "valueSerializer");
            this.delegate = new LinkedHashMapSerializer(unitSerializer, jsonElementSerializer).getDescriptor();
        }

        @Override
        public final boolean isNullable() {
            return this.delegate.isNullable();
        }

        @Override
        public final int getElementIndex(String str) {
            Intrinsics.checkNotNullParameter(str, "name");
            return this.delegate.getElementIndex(str);
        }

        @Override
        public final int getElementsCount() {
            return this.delegate.getElementsCount();
        }

        @Override
        public final String getElementName(int i) {
            return this.delegate.getElementName(i);
        }

        @Override
        public final List getElementAnnotations(int i) {
            return this.delegate.getElementAnnotations(i);
        }

        @Override
        public final List getAnnotations() {
            return this.delegate.getAnnotations();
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
        public final SerialDescriptor getElementDescriptor(int i) {
            return this.delegate.getElementDescriptor(i);
        }

        @Override
        public final boolean isElementOptional(int i) {
            return this.delegate.isElementOptional(i);
        }

        @Override
        public final boolean isInline() {
            return this.delegate.isInline();
        }
    }

    @Override
    public final Object deserialize(Decoder primitiveDecoder) {
        // The returned decoder is discarded; the call only checks that this is a JSON decoder, so
        // any other format fails here before anything is read.
        JsonElementSerializersKt.asJsonDecoder(primitiveDecoder);
        KSerializer keySerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        JsonElementSerializer valueSerializer = JsonElementSerializer.INSTANCE;
        Intrinsics.checkNotNullParameter(keySerializer, "keySerializer");
        Intrinsics.checkNotNullParameter(valueSerializer, "valueSerializer");
        // The map serializer yields a LinkedHashMap, so entries keep the order in which they were
        // read, and that map becomes the JsonObject's content.
        Map map = (Map) new LinkedHashMapSerializer(keySerializer, valueSerializer).deserialize(primitiveDecoder);
        return new JsonObject(map);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonObject jsonObject = (JsonObject) value;
        Intrinsics.checkNotNullParameter(jsonObject, "value");
        // Makes the same format check as deserialize, before anything is written.
        JsonElementSerializersKt.asJsonEncoder(encoder);
        KSerializer keySerializer = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        JsonElementSerializer valueSerializer = JsonElementSerializer.INSTANCE;
        Intrinsics.checkNotNullParameter(keySerializer, "keySerializer");
        Intrinsics.checkNotNullParameter(valueSerializer, "valueSerializer");
        // A JsonObject is itself a map from string keys to elements, so it is passed to the map
        // serializer directly.
        new LinkedHashMapSerializer(keySerializer, valueSerializer).serialize(encoder, jsonObject);
    }

    /**
     * Returns the shared descriptor rather than building one per call.
     */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
