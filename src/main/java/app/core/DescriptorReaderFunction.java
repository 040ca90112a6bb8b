/*
 * Adapts DescriptorReader's element check to a two-argument function taking a descriptor and an
 * element index. The check's result is both returned and stored on the receiver.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference to DescriptorReader.readIfAbsent: an element counts as
 * absent when it is not optional and its descriptor is nullable.
 */
public final class DescriptorReaderFunction extends FunctionReferenceImpl implements Function2 {
    public DescriptorReaderFunction(Object receiver) {
        super(2, receiver, DescriptorReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
    }

    public final Object invoke(Object descriptorArg, Object indexArg) {
        SerialDescriptor serialDescriptor = (SerialDescriptor) descriptorArg;
        int intValue = ((Number) indexArg).intValue();
        Intrinsics.checkNotNullParameter(serialDescriptor, "p0");
        DescriptorReader reader = (DescriptorReader) this.receiver;
        // Null check on the receiver: throws NullPointerException before any descriptor access if
        // it is null.
        reader.getClass();
        boolean absent;
        // True only for a required element with a nullable type. Example: a non-optional element
        // whose descriptor is nullable gives true; an optional element gives false whatever its
        // type.
        if (!serialDescriptor.isElementOptional(intValue) && serialDescriptor.getElementDescriptor(intValue).isNullable()) {
            absent = true;
        } else {
            absent = false;
        }
        // Written before returning, so lastRead always matches the value of the latest call.
        reader.lastRead = absent;
        return Boolean.valueOf(absent);
    }
}
