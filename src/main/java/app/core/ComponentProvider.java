/*
 * Builds a component from a PrimitiveDecoder and exposes its SerialDescriptor.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ComponentProvider {
    Object createComponent(PrimitiveDecoder primitiveDecoder);

    SerialDescriptor getComponentScope();
}
