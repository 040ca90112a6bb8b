package app.core

import androidx.datastore.core.Serializer
import com.renmedor.android.data.model.ConnectionProfile
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object ConnectionProfileSerializer : Serializer<List<ConnectionProfile>> {
    /**
     * The empty list is both the store's initial value and the fallback for unreadable data.
     */
    val DEFAULT_VALUE: List<ConnectionProfile> = emptyList()
    val json = Json {
        // Defaults are written out, so stored data keeps every field; lenient parsing accepts
        // relaxed JSON syntax.
        encodeDefaults = true
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = false
    }

    override val defaultValue: List<ConnectionProfile>
        get() = DEFAULT_VALUE

    override suspend fun readFrom(input: InputStream): List<ConnectionProfile> {
        return try {
            val bytes = input.readBytes()
            // Decoded as UTF-8, matching the encoding writeTo uses.
            val text = String(bytes, Charsets.UTF_8)
            // An empty file yields the default instead of a parse error.
            if (text.isEmpty()) {
                return DEFAULT_VALUE
            }
            json.decodeFromString(ListSerializer(ConnectionProfile.serializer()), text)
        } catch (error: SerializationException) {
            DEFAULT_VALUE
        }
    }

    override suspend fun writeTo(t: List<ConnectionProfile>, output: OutputStream) {
        val serializer = ListSerializer(ConnectionProfile.serializer())
        // Uses the same json instance as readFrom, so its settings apply to both reading and
        // writing.
        val encoded = json.encodeToString(serializer, t)
        output.write(encoded.toByteArray(Charsets.UTF_8))
    }
}
