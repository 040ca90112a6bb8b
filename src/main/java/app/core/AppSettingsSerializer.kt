package app.core

import androidx.datastore.core.Serializer
import com.renmedor.android.data.model.AppSettings
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Reads and writes the settings file (app_settings.pb) as JSON of AppSettings. A missing, empty
 * or unreadable file gives the defaults of AppSettings().
 */
object AppSettingsSerializer : Serializer<AppSettings> {
    // Unknown keys are skipped so a file written by another version still loads; defaults are
    // written out like the profile store does.
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    override val defaultValue: AppSettings = AppSettings()

    override suspend fun readFrom(input: InputStream): AppSettings {
        val text = input.readBytes().toString(Charsets.UTF_8)
        if (text.isEmpty()) return defaultValue
        return try {
            json.decodeFromString(AppSettings.serializer(), text)
        } catch (e: SerializationException) {
            defaultValue
        }
    }

    override suspend fun writeTo(t: AppSettings, output: OutputStream) {
        output.write(json.encodeToString(AppSettings.serializer(), t).toByteArray(Charsets.UTF_8))
    }
}
