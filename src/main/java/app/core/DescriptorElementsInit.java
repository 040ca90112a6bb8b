package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DescriptorElementsInit extends Lambda implements ValueCallback {
    public final ObjectSerializer elementsSource;

    public DescriptorElementsInit(ObjectSerializer serializer) {
        super(1);
        this.elementsSource = serializer;
    }

    @Override
    public final Object invoke(Object value) {
        // The builder block's receiver arrives as the single argument.
        SerialDescriptorBuilder builder = (SerialDescriptorBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
        List classAnnotations = this.elementsSource.classAnnotations;
        Intrinsics.checkNotNullParameter(classAnnotations, "<set-?>");
        // The list is assigned by reference, so later changes to classAnnotations show in
        // builder.elements.
        builder.elements = classAnnotations;
        return UnitObject.INSTANCE;
    }
}
