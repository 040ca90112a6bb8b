/*
 * List-like descriptor over a primitive element, named after it with "Array" appended:
 * "kotlin.Int" becomes "kotlin.IntArray".
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ListLikeDescriptor;

public final class PrimitiveArrayDescriptor extends ListLikeDescriptor {
    public final String arrayName;

    public PrimitiveArrayDescriptor(SerialDescriptor primitive) {
        super(primitive);
        Intrinsics.checkNotNullParameter(primitive, "primitive");
        // The name is computed once here rather than on each getSerialName call.
        this.arrayName = primitive.getSerialName() + "Array";
    }

    @Override
    public final String getSerialName() {
        return this.arrayName;
    }
}
