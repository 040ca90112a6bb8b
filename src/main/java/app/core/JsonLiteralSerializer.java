/*
 * A kotlinx.serialization serializer for JsonLiteral that works only with JSON encoders and
 * decoders. Decoding reads a whole JSON element and accepts it only if it is a literal. Encoding
 * writes quoted literals and literals tagged with an inline type as strings. For other literals it
 * tries long, then unsigned long, then double, then boolean, in that order, and writes any text
 * that matches none of these as a string.
 */
package app.core;

import kotlinx.serialization.json.JsonElement;

import kotlinx.serialization.json.JsonElementSerializersKt;
import kotlinx.serialization.json.internal.JsonExceptionsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonLiteral;
import kotlin.text.UStringsKt;
import kotlinx.serialization.encoding.Encoder;
import kotlin.ULong;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.ULongSerializer;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.PrimitiveKind;

public final class JsonLiteralSerializer implements KSerializer {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final SerialDescriptor descriptor;

    private JsonLiteralSerializer() {
    }

    static {
        // The descriptor declares a primitive STRING kind under the JsonLiteral serial name, even
        // though encoding may write numbers or booleans.
        descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // asJsonDecoder throws if the decoder is not a JSON decoder, so this serializer cannot be
        // used with other formats.
        JsonElement element = JsonElementSerializersKt.asJsonDecoder(decoder).decodeJsonElement();
        // Only JsonLiteral elements pass; anything else throws with its class name and text in the message.
        if (element instanceof JsonLiteral) {
            return (JsonLiteral) element;
        }
        throw JsonExceptionsKt.JsonDecodingException(-1, "Unexpected JSON element, expected JsonLiteral, had " + Reflection.getOrCreateKotlinClass(element.getClass()), element.toString());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonLiteral literal = (JsonLiteral) value;
        Intrinsics.checkNotNullParameter(literal, "value");
        String content = literal.getContent();
        // This call serves only to check that the encoder is a JSON encoder; its return value is
        // discarded.
        JsonElementSerializersKt.asJsonEncoder(encoder);
        boolean isString = literal.isString();
        // String literals are written as they are, so a quoted "42" stays the string 42 and does
        // not become a number.
        if (isString) {
            encoder.encodeString(content);
            return;
        }
        SerialDescriptor serialDescriptor = literal.getCoerceToInlineType$kotlinx_serialization_json();
        // A literal tagged with an inline type keeps its text, which is written through an inline
        // encoder for that descriptor.
        if (serialDescriptor != null) {
            encoder.encodeInline(serialDescriptor).encodeString(content);
            return;
        }
        // The order of the checks decides the output. 42 becomes a long here. 18446744073709551615
        // is too large for a long and is handled by the unsigned branch below. 1.5 fails both and
        // becomes a double.
        Number asLong = StringsKt.toLongOrNull(content);
        if (asLong != null) {
            encoder.encodeLong(asLong.longValue());
            return;
        }
        ULong asUnsignedLong = UStringsKt.toULongOrNull(content);
        if (asUnsignedLong != null) {
            // The unsigned value's bits are written as a long through the ULongSerializer descriptor.
            long bits = UStringsKt.toULong(content);
            Intrinsics.checkNotNullParameter(ULong.Companion, "<this>");
            ULongSerializer.INSTANCE.getClass();
            encoder.encodeInline(ULongSerializer.INSTANCE.getDescriptor()).encodeLong(bits);
            return;
        }
        Number asDouble;
        try {
            if (StringsKt.toDoubleOrNull(content) != null) {
                asDouble = Double.parseDouble(content);
            } else {
                asDouble = null;
            }
        } catch (NumberFormatException e) {
            asDouble = null;
        }
        if (asDouble != null) {
            encoder.encodeDouble(asDouble.doubleValue());
            return;
        }
        // Only the exact lowercase words true and false become booleans; "True" or any other bare
        // word is written as a string below.
        Boolean bool = content.equals("true") ? Boolean.TRUE : content.equals("false") ? Boolean.FALSE : null;
        if (bool != null) {
            encoder.encodeBoolean(bool);
            return;
        }
        encoder.encodeString(content);
    }
}
