/*
 * Decodes a JSON array element by element. Each element's tag is its index as a string, and the
 * tag is parsed back to an index to fetch the element. decodeElementIndex hands out indices 0
 * through size − 1 and then returns -1 to end decoding.
 */
package app.core;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonArrayDecoder extends JsonTreeDecoderBase {
    public final JsonArray array;
    public final int size;
    /**
     * Starts at -1 so that the first decodeElementIndex call returns 0.
     */
    public int index = -1;

    public JsonArrayDecoder(JsonCodec json, JsonArray value) {
        super(json, value, null);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(value, "value");
        this.array = value;
        this.size = value.size();
    }

    @Override
    public final String tagForIndex(SerialDescriptor serialDescriptor, int elementIndex) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        return String.valueOf(elementIndex);
    }

    @Override
    public final JsonElement getElement(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // The tag must be a decimal index produced by tagForIndex; any other text throws
        // NumberFormatException.
        return this.array.get(Integer.parseInt(tag));
    }

    @Override
    public final JsonElement currentElement() {
        return this.array;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        Intrinsics.checkNotNullParameter(serialDescriptor, "descriptor");
        int i = this.index;
        // Example: for size 3, successive calls return 0, 1, 2 and then -1. An empty array returns
        // -1 at once, because -1 ≥ -1.
        if (i >= this.size - 1) {
            return -1;
        }
        int next = i + 1;
        this.index = next;
        return next;
    }
}
