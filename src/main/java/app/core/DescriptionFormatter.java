package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class DescriptionFormatter extends Lambda implements Function1 {
    public final PluginGeneratedSerialDescriptor owner;

    public DescriptionFormatter(PluginGeneratedSerialDescriptor owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Builds "name: value" from the same index in elementNames and the element descriptors, e.g. index 2 reads elementNames[2] and element 2.
        int index = ((Number) value).intValue();
        PluginGeneratedSerialDescriptor descriptor = this.owner;
        return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).getSerialName();
    }
}
