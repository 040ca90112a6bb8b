/*
 * Serializes and deserializes kotlinx JsonElement values through the app's MessageSink interface.
 * Decoding converts the decoder to a JSON decoder and reads one whole element. Encoding checks the
 * element's runtime subtype and hands it to the matching primitive, object or array serializer.
 * The shared descriptor is a sealed polymorphic one, built once in the static initializer with
 * JsonElementDescriptorBuilder.
 */
package app.core;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.json.JsonElementSerializersKt;

public final class JsonElementSerializer implements MessageSink {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    public static final BuiltSerialDescriptor descriptor;

    private JsonElementSerializer() {
    }

    @Override
    public final Object createComponent(PrimitiveDecoder decoder) {
        // asJsonDecoder throws for a decoder that is not a JSON decoder, so decoding works only
        // under the Json format.
        return JsonElementSerializersKt.asJsonDecoder(decoder).decodeJsonElement();
    }

    @Override
    public final SerialDescriptor getComponentScope() {
        return descriptor;
    }

    @Override
    public final void deliver(Encoder encoder, Object value) {
        JsonElement element = (JsonElement) value;
        Intrinsics.checkNotNullParameter(element, "value");
        // Called only for its check that the encoder is a JSON encoder; the returned encoder is
        // not used.
        JsonElementSerializersKt.asJsonEncoder(encoder);
        // JsonNull is a subclass of JsonPrimitive in kotlinx.serialization, so null values also
        // take this first branch.
        if (element instanceof JsonPrimitive) {
            encoder.encodeSerializableValue(JsonPrimitiveSerializer.INSTANCE, element);
        } else if (element instanceof JsonObject) {
            encoder.encodeSerializableValue(JsonObjectSerializer.INSTANCE, element);
        } else if (element instanceof JsonArray) {
            encoder.encodeSerializableValue(JsonArraySerializer.INSTANCE, element);
        }
    }

    static {
        // Built with no type parameters and the sealed polymorphic kind. The builder block then
        // adds the five subtype elements.
        BuiltSerialDescriptor builtDescriptor = SerialDescriptors.buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED.INSTANCE, new SerialDescriptor[0], JsonElementDescriptorBuilder.INSTANCE);
        descriptor = builtDescriptor;
    }
}
