/*
 * Class-kind serial descriptor built from a name and an element count. Element names come from the
 * superclass. Element descriptors are created lazily on first lookup, as empty class descriptors
 * named after the parent and each element. Equality, hashing and the text form use only the serial
 * name and the element names.
 */
package app.core;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.SerialDescriptorKt;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.internal.Platform_commonKt;

public final class SerialDescriptorImpl extends PluginGeneratedSerialDescriptor {
    public final StructureKind kind;
    public final Lazy elementDescriptors;

    /**
     * count must match the number of element names the superclass holds, since the lazy builder
     * reads elementNames[0] to elementNames[count - 1] when first used.
     */
    public SerialDescriptorImpl(String name, int count) {
        super(name, null, count, 2, null);
        Intrinsics.checkNotNullParameter(name, "name");
        this.kind = StructureKind.CLASS.INSTANCE;
        this.elementDescriptors = LazyKt.lazy(new NoArgAction() {
            @Override
            public final Object invoke() {
                SerialDescriptor[] list = new SerialDescriptor[count];
                for (int i = 0; i < count; i++) {
                    // Each child gets a qualified name: with name "Config" and element "host" the
                    // child is "Config.host", of class kind with no elements of its own.
                    list[i] = SerialDescriptorsKt.buildSerialDescriptor(name + "." + SerialDescriptorImpl.this.elementNames[i], StructureKind.CLASS.INSTANCE, new SerialDescriptor[0], EmptyScopeAction.INSTANCE);
                }
                return list;
            }
        });
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; any other object must be a serial descriptor to
        // qualify.
        if (this != obj) {
            if (obj != null && (obj instanceof SerialDescriptor)) {
                SerialDescriptor desc = (SerialDescriptor) obj;
                // Equality compares kind, serial name and the sets of element names.
                if (desc.getKind() == StructureKind.CLASS.INSTANCE && Intrinsics.areEqual(this.serialName, desc.getSerialName()) && Intrinsics.areEqual(Platform_commonKt.cachedSerialNames(this), Platform_commonKt.cachedSerialNames(desc))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final SerialKind getKind() {
        return this.kind;
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int i) {
        // The array is built on the first call and reused after that; an index outside 0 to count
        // - 1 throws ArrayIndexOutOfBoundsException.
        return ((SerialDescriptor[]) this.elementDescriptors.getValue())[i];
    }

    @Override
    public final int hashCode() {
        // The serial name's hash is combined with a running element-name hash that starts at 1 and
        // is multiplied by 31 for each name. With no elements j stays 1, giving
        // serialName.hashCode() * 31 + 1.
        int result = this.serialName.hashCode();
        Iterator it = SerialDescriptorKt.getElementNames(this).iterator();
        int j = 1;
        while (true) {
            Iterator iter = it;
            if (!iter.hasNext()) {
                return (result * 31) + j;
            }
            String name = (String) iter.next();
            j = (j * 31) + (name != null ? name.hashCode() : 0);
        }
    }

    @Override
    public final String toString() {
        // Gives the serial name followed by the element names in parentheses, such as
        // "Config(host, port)"; a limit of -1 means no names are cut off.
        return CollectionsKt.joinToString(SerialDescriptorKt.getElementNames(this), ", ", ComposeHelpers2.appendAll(new StringBuilder(), this.serialName, '('), ")", -1, "...", null);
    }
}
