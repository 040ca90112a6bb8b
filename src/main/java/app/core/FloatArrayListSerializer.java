package app.core;

import app.core.eo;
import app.core.go;
import app.core.ho;
import app.core.l;
import app.core.mh;
import app.core.nh;
import kotlin.jvm.internal.Intrinsics;
import app.core.vk0;
import app.core.xk0;

/**
 * Float array serializer; decoding appends into an eo builder, encoding writes elements one by
 * one.
 */
public final class FloatArrayListSerializer extends xk0 {
    public static final FloatArrayListSerializer INSTANCE = new FloatArrayListSerializer();

    private FloatArrayListSerializer() {
        super(ho.a);
        Intrinsics.checkNotNullParameter(go.a, "<this>");
    }

    @Override
    public final int h(Object value) {
        float[] array = (float[]) value;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @Override
    public final void j(mh decoder, int index, Object value) {
        eo builder = (eo) value;
        Intrinsics.checkNotNullParameter(builder, "builder");
        float element = decoder.r(this.b, index);
        vk0.c(builder);
        float[] buffer = builder.a;
        // The element goes at the old position and b is advanced, e.g. b=3 stores at index 3 and
        // leaves b=4.
        int position = builder.b;
        builder.b = position + 1;
        buffer[position] = element;
    }

    @Override
    public final Object k(Object value) {
        float[] array = (float[]) value;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return new eo(array);
    }

    @Override
    public final Object n() {
        return new float[0];
    }

    @Override
    public final void o(nh encoder, Object value, int size) {
        float[] array = (float[]) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "content");
        // Only the first size elements are encoded, so size must not exceed the array length.
        for (int i = 0; i < size; i++) {
            ((l) encoder).u(this.b, i, array[i]);
        }
    }
}
