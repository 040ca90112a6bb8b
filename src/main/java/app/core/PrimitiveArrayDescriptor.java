package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.core.cy0;
import app.core.r10;

public final class PrimitiveArrayDescriptor extends r10 {
    public final String arrayName;

    public PrimitiveArrayDescriptor(cy0 primitive) {
        super(primitive, null);
        Intrinsics.checkNotNullParameter(primitive, "primitive");
        // Appends "Array" to the primitive's name, so Int gives IntArray.
        this.arrayName = primitive.a() + "Array";
    }

    @Override
    public final String a() {
        return this.arrayName;
    }
}
