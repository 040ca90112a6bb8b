package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DescriptionFormatter extends Lambda implements Function1 {
    public final SerialDescriptorImpl owner;

    public DescriptionFormatter(SerialDescriptorImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Builds "name: value" from the same index in elementNames and the element descriptors, e.g. index 2 reads elementNames[2] and element 2.
        int index = ((Number) value).intValue();
        SerialDescriptorImpl descriptor = this.owner;
        return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).getSerialName();
    }
}
