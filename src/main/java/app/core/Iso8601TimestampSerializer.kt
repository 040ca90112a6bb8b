package app.core

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes epoch-millisecond timestamps as ISO8601 strings in UTC
 * (yyyy-MM-dd'T'HH:mm:ss.SSS'Z'). Strings that fail to parse decode to 0.
 */
object Iso8601TimestampSerializer : KSerializer<Long> {
    // Locale.US keeps the digits ASCII on any device. The 'Z' in the pattern is a literal, so
    // the UTC zone below is what makes the text true UTC, e.g. 0 gives
    // "1970-01-01T00:00:00.000Z".
    val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ISO8601Timestamp", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Long {
        // A null parse or any exception yields 0, the same as the epoch itself.
        val decodeString = decoder.decodeString()
        return try {
            formatter.parse(decodeString)?.time ?: 0L
        } catch (e: Exception) {
            Log.e("ISO8601Serializer", "Failed to parse: $decodeString", e)
            0L
        }
    }

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeString(formatter.format(Date(value)))
    }
}
