/*
 * Turns values into strings and back through serializers. Encoding streams the value through a
 * YamlEncoder into a string writer. Decoding parses with a YamlDecoder over a JsonReader and then
 * requires that the whole input was consumed. Each instance carries its configuration, its
 * serializer module and a schema cache, and the encoders and decoders it creates can reach all
 * three through this. Companion is a ready-made default instance.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.json.internal.WriteMode;

public abstract class JsonCodec {
    public static final Default Companion = new Default(null);

    public final SchemaCache schemaCache;
    public final JsonConfiguration configuration;
    public final SerializersModule context;

    /**
     * The NonInstantiable parameter only tells this public constructor apart from the private one;
     * its value is ignored.
     */
    public JsonCodec(JsonConfiguration jsonSettings, SerializersModule serializersModule, NonInstantiable nonInstantiable) {
        this(jsonSettings, serializersModule);
    }

    public final <T> String encodeToString(MessageSink messageSink, T value) {
        Intrinsics.checkNotNullParameter(messageSink, "serializer");
        JsonStringWriter jsonStringWriter = new JsonStringWriter();
        try {
            // The top-level value is written in object mode, with one empty slot for encoder state
            // per WriteMode.
            new YamlEncoder(jsonStringWriter, this, WriteMode.OBJ, new EncodingState[WriteMode.values().length]).encode(messageSink, value);
            return jsonStringWriter.toString();
        } finally {
            // release runs in finally, so the writer is released even when encoding throws.
            jsonStringWriter.release();
        }
    }

    private JsonCodec(JsonConfiguration jsonSettings, SerializersModule serializersModule) {
        this.configuration = jsonSettings;
        this.context = serializersModule;
        this.schemaCache = new SchemaCache();
    }

    public final <T> T decodeFromString(String str, MessageSink messageSink) {
        Intrinsics.checkNotNullParameter(messageSink, "deserializer");
        Intrinsics.checkNotNullParameter(str, "string");
        JsonReader jsonReader = new JsonReader(str);
        // Decoding starts in object mode from the deserializer's descriptor.
        T result = (T) new YamlDecoder(this, WriteMode.OBJ, jsonReader, messageSink.getDescriptor(), null).decodeSerializable(messageSink);
        // Token 10 marks the end of the input.
        if (jsonReader.peekToken() == 10) {
            return result;
        }
        // Trailing content after a complete value is an error; the message quotes the character
        // just before the reader's current position.
        JsonReaderFailures.fail(jsonReader, "Expected EOF after parsing, but had " + jsonReader.source.charAt(jsonReader.currentPosition - 1) + " instead", 0, 6);
        throw null;
    }

    public static final class Default extends JsonCodec {
        private Default() {
            // Default instance: default settings and EmptySerializersModule, so no contextual
            // serializers are registered.
            super(new JsonConfiguration(), EmptySerializersModule.INSTANCE, null);
        }

        public Default(NonInstantiable nonInstantiable) {
            this();
        }
    }
}
