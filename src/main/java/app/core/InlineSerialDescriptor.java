/*
 * Serial descriptor for an inline type, built on the plugin-generated descriptor with a single
 * element and reporting isInline as true. Equality is structural: two instances match when their
 * serial names, type parameter descriptors, element counts and each element's serial name and kind
 * agree. hashCode scales the base hash by 31.
 */
package app.core;

import java.util.Arrays;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class InlineSerialDescriptor extends PluginGeneratedSerialDescriptor {

    public final boolean inline = true;

    public InlineSerialDescriptor(String name, GeneratedSerializer generatedSerializer) {
        // The 1 passed here is the element count, matching the single wrapped value of an inline
        // type.
        super(name, generatedSerializer, 1);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(generatedSerializer, "generatedSerializer");
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only another InlineSerialDescriptor can compare equal; a plain descriptor with the
            // same name and elements returns false.
            if (obj instanceof InlineSerialDescriptor) {
                SerialDescriptor serialDescriptor = (SerialDescriptor) obj;
                String otherName = serialDescriptor.getSerialName();
                if (Intrinsics.areEqual(this.serialName, otherName)) {
                    InlineSerialDescriptor other = (InlineSerialDescriptor) obj;
                    // typeParameters is lazy, so this comparison forces both arrays to be
                    // computed.
                    if (other.inline && Arrays.equals((SerialDescriptor[]) ((Lazy) this.typeParameters).getValue(),
                            (SerialDescriptor[]) ((Lazy) other.typeParameters).getValue())) {
                        int elementsCount = serialDescriptor.getElementsCount();
                        int i = this.elementCount;
                        if (i == elementsCount) {
                            // Elements are compared only by their descriptors' serial name and
                            // kind, not by full descriptor equality.
                            for (int i2 = 0; i2 < i; i2++) {
                                if (!Intrinsics.areEqual(getElementDescriptor(i2).getSerialName(), serialDescriptor.getElementDescriptor(i2).getSerialName())
                                        || !Intrinsics.areEqual(getElementDescriptor(i2).getKind(), serialDescriptor.getElementDescriptor(i2).getKind())) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }
}
