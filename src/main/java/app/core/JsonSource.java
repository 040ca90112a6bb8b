/*
 * Decoder view that exposes its Json configuration and current JSON element.
 */
package app.core;
import kotlinx.serialization.json.Json;

import kotlinx.serialization.json.JsonElement;

public interface JsonSource extends PrimitiveDecoder, FieldReader {
    Json getJson();

    JsonElement getJsonElement();
}
