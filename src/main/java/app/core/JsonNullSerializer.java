/*
 * Serializer for the JSON null value: it writes a bare null and reads only a null literal,
 * rejecting any other token. Its descriptor is an enum-kind descriptor with no type parameters,
 * built by the no-op builder action, so it lists no elements.
 */
package app.core;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElementSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonNull;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.JsonDecodingException;

public final class JsonNullSerializer implements KSerializer {
    public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
    /**
     * Built once when the class loads and shared by every getDescriptor call.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ENUM.INSTANCE, new SerialDescriptor[0], EmptyScopeAction.INSTANCE);

    private JsonNullSerializer() {
    }

    @Override // app.core.MessageSink
    public JsonNull deserialize(Decoder decoder) {
        // The returned decoder is discarded; the call only asserts that this is a JSON decoder and
        // throws otherwise.
        JsonElementSerializersKt.asJsonDecoder(decoder);
        // decodeNotNullMark is true when the next value is not null, so any real value is an
        // error; a null literal yields the shared JsonNull.
        if (decoder.decodeNotNullMark()) {
            throw new JsonDecodingException("Expected 'null' literal");
        }
        return JsonNull.INSTANCE;
    }

    @Override // app.core.MessageSink
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // app.core.MessageSink
    public void serialize(Encoder encoder, Object obj) {
        // A value that is not a JsonNull throws ClassCastException before anything is written.
        JsonNull value = (JsonNull) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        JsonElementSerializersKt.asJsonEncoder(encoder);
        encoder.encodeNull();
    }
}
