package app.core;

import app.core.ey0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DescriptionFormatter extends Lambda implements Function1 {
    public final ey0 owner;

    public DescriptionFormatter(ey0 owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Builds "name: value" from the same index in f and g, e.g. index 2 reads f[2] and g[2].
        int index = ((Number) value).intValue();
        ey0 descriptor = this.owner;
        return descriptor.f[index] + ": " + descriptor.g[index].a();
    }
}
