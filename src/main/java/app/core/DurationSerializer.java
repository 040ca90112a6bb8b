/*
 * Kotlinx serializer that turns durations into ISO-8601 text and back through a string primitive
 * descriptor. Decoding reads a string and parses it with DurationParser, and parse errors are
 * rethrown with the offending text. Encoding strips the sign, splits the absolute value into
 * hours, minutes within the hour, seconds within the minute and nanoseconds, then writes only the
 * components needed. For example, 90 minutes becomes "PT1H30M" and minus 90 minutes becomes
 * "-PT1H30M".
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

/**
 * Serializes durations to and from ISO-8601 strings such as "PT1H30M".
 */
public final class DurationSerializer implements MessageSink {

    public static final DurationSerializer INSTANCE = new DurationSerializer();

    /**
     * The descriptor declares a STRING primitive, so formats store durations as plain text.
     */
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING.INSTANCE);

    private DurationSerializer() {
    }

    @Override
    public SerialDescriptor getComponentScope() {
        return descriptor;
    }

    @Override
    public Object createComponent(PrimitiveDecoder decoder) {
        DurationValue.Companion companion = DurationValue.companion;
        String value = decoder.decodeString();
        companion.getClass();
        Intrinsics.checkNotNullParameter(value, "value");

        long dur;
        try {
            dur = DurationParser.parseIsoString(value);
        } catch (IllegalArgumentException e) {
            String message = "Invalid ISO duration string format: '" + value + "'.";
            // The original parse exception is kept as the cause, and the message quotes the input.
            throw new IllegalArgumentException(message, e);
        }
        return DurationValue.box(dur);
    }

    @Override
    public void deliver(Encoder encoder, Object value) {
        long raw = ((DurationValue) value).rawValue;
        DurationValue.Companion companion = DurationValue.companion;
        StringBuilder builder = new StringBuilder();
        if (raw < 0L) {
            builder.append('-');
        }

        builder.append("PT");
        boolean hasMinutes = true;
        // Absolute value of the raw duration; the lowest bit keeps its unit flag.
        long absolute;
        if (raw < 0L) {
            // The low bit of raw is a unit flag, so only the value above it is negated and the
            // flag is added back. For example, raw -6 gives -(-3) << 1 = 6, plus 0, which is 6.
            absolute = (-(raw >> 1) << 1) + ((int) raw & 1);
            int poolIndex = ThreadLocalPool.DEFAULT_INDEX;
        } else {
            absolute = raw;
        }

        long hours = DurationValue.toLong(absolute, DurationUnit.HOURS);
        int minutes;
        if (DurationValue.isInfinite(absolute)) {
            minutes = 0;
        } else {
            // Minutes are taken within the hour: 90 total minutes gives 30. Infinite values use 0
            // instead.
            minutes = (int) (DurationValue.toLong(absolute, DurationUnit.MINUTES) % 60);
        }

        int seconds = DurationValue.isInfinite(absolute) ? 0 : (int) (DurationValue.toLong(absolute, DurationUnit.SECONDS) % 60);
        int nanoseconds = DurationValue.nanosecondsComponent(absolute);
        // An infinite input prints this fixed large hour count. Minutes and seconds were already
        // forced to 0 above.
        if (DurationValue.isInfinite(raw)) {
            hours = 9999999999999L;
        }

        boolean hasHours = hours != 0L;

        boolean hasSeconds = seconds != 0 || nanoseconds != 0;

        // A zero minute part is dropped unless both hours and seconds are present. For example, 1h
        // 5s writes "PT1H0M5S", while 1h alone writes "PT1H".
        if (minutes == 0 && (!hasSeconds || !hasHours)) {
            hasMinutes = false;
        }

        if (hasHours) {
            builder.append(hours);
            builder.append('H');
        }

        if (hasMinutes) {
            builder.append(minutes);
            builder.append('M');
        }

        // Seconds are written when they or the nanoseconds are non-zero, or when nothing else was
        // written, so a zero duration still produces a seconds part rather than a bare "PT".
        if (hasSeconds || (!hasHours && !hasMinutes)) {
            DurationValue.appendFractional(builder, seconds, nanoseconds, 9, "S", true);
        }

        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        encoder.encodeString(text);
    }
}
