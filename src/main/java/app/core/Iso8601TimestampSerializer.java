package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

/**
 * Serializes epoch-millisecond timestamps as ISO8601 strings in UTC
 * (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'). Strings that fail to parse decode to 0.
 */
public final class Iso8601TimestampSerializer implements KSerializer {
    public static final SimpleDateFormat formatter;
    public static final Iso8601TimestampSerializer INSTANCE = new Iso8601TimestampSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ISO8601Timestamp", PrimitiveKind.STRING.INSTANCE);

    private Iso8601TimestampSerializer() {
    }

    static {
        // Locale.US keeps the digits ASCII on any device. The 'Z' in the pattern is a literal, so
        // the UTC zone below is what makes the text true UTC, e.g. 0 gives
        // "1970-01-01T00:00:00.000Z".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        formatter = sdf;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // A null parse or any exception yields 0, the same as the epoch itself.
        String decodeString = decoder.decodeString();
        try {
            Date parse = formatter.parse(decodeString);
            if (parse != null) {
                return parse.getTime();
            }
            return 0L;
        } catch (Exception e) {
            ComposeHelpers2.logError("Failed to parse: ", decodeString, "ISO8601Serializer", e);
            return 0L;
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        long millis = ((Number) value).longValue();
        String format = formatter.format(new Date(millis));
        Intrinsics.checkNotNull(format);
        encoder.encodeString(format);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
