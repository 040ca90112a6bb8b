/*
 * Builder block for the JsonElement serial descriptor. It registers five named elements in a fixed
 * order: JsonPrimitive, JsonNull, JsonLiteral, JsonObject and JsonArray. That order gives them
 * element indices 0 through 4.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonElementDescriptorBuilder extends Lambda implements ValueCallback {
    public static final JsonElementDescriptorBuilder INSTANCE = new JsonElementDescriptorBuilder();

    public JsonElementDescriptorBuilder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        SerialDescriptorBuilder builder = (SerialDescriptorBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
        // Each element is passed as a DeferredDescriptor that wraps a provider singleton, not as a
        // descriptor instance.
        SerialDescriptorBuilder.addElement(builder, "JsonPrimitive", new DeferredDescriptor(PrimitiveDescriptorProvider.INSTANCE));
        SerialDescriptorBuilder.addElement(builder, "JsonNull", new DeferredDescriptor(ConstantProviderAction.INSTANCE));
        SerialDescriptorBuilder.addElement(builder, "JsonLiteral", new DeferredDescriptor(LiteralDescriptorProvider.INSTANCE));
        SerialDescriptorBuilder.addElement(builder, "JsonObject", new DeferredDescriptor(ObjectDescriptorProvider.INSTANCE));
        SerialDescriptorBuilder.addElement(builder, "JsonArray", new DeferredDescriptor(ArrayDescriptorProvider.INSTANCE));
        return UnitObject.INSTANCE;
    }
}
