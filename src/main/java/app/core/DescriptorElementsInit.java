/*
 * One-argument Kotlin lambda that receives a ClassSerialDescriptorBuilder and sets its annotations
 * to the class annotations held by the wrapped ObjectSerializer, then returns Unit.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

public final class DescriptorElementsInit extends Lambda implements ValueCallback {
    public final ObjectSerializer elementsSource;

    public DescriptorElementsInit(ObjectSerializer serializer) {
        super(1);
        this.elementsSource = serializer;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a builder fails this cast. A null builder or a null annotation
        // list makes checkNotNullParameter throw before the builder is changed.
        ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) value;
        Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
        List classAnnotations = this.elementsSource.classAnnotations;
        Intrinsics.checkNotNullParameter(classAnnotations, "<set-?>");
        // The list is assigned by reference, so later changes to classAnnotations show in
        // the builder's annotations.
        builder.setAnnotations(classAnnotations);
        return UnitObject.INSTANCE;
    }
}
