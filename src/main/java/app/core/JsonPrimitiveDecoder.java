/*
 * Tree decoder for a single JSON value. The constructor pushes one "primitive" tag onto the
 * inherited tag stack. Every tagged lookup must use that tag and gets back the wrapped element,
 * and getCurrentElement returns the same element.
 */
package app.core;

import kotlinx.serialization.json.JsonElement;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JsonPrimitiveDecoder extends JsonTreeDecoderBase {
    public final JsonElement element;

    public JsonPrimitiveDecoder(JsonCodec json, JsonElement value) {
        super(json, value, null);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(value, "value");
        this.element = value;
        // Seeding the stack with the one tag lets the first tagged read resolve straight to this
        // element.
        tagStack.add("primitive");
    }

    @Override
    public final JsonElement getTaggedPrimitive(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        if (tag != "primitive") {
            // Any other tag is rejected, since this decoder has no fields or entries to look up.
            throw new IllegalArgumentException("This input can only handle primitives with 'primitive' tag");
        }
        return this.element;
    }

    @Override
    public final JsonElement getCurrentElement() {
        return this.element;
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // Always index 0, because the input holds exactly one value.
        return 0;
    }
}
