package app.core;

import kotlinx.serialization.json.JsonElement;

/**
 * Decoder that also exposes its JSON configuration and the element tree being read.
 */
public interface JsonSource extends PrimitiveDecoder, FieldReader {
    JsonCodec getJson();

    JsonElement getJsonElement();
}
