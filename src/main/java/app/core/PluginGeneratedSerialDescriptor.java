/*
 * Describes a serializable class: a serial name, a fixed element count and, for each element, a
 * name, an optional flag and annotations. Callers register elements in order through addElement,
 * and after the last one a name-to-index map is built for getElementIndex and getKeys. Child
 * serializers, type-parameter descriptors and the hash code are lazy values backed by the optional
 * generated serializer. equals and hashCode depend on the serial name, the type parameters and
 * each element descriptor's name and kind.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.Platform_commonKt;

public class PluginGeneratedSerialDescriptor implements SerialDescriptor, KeySetProvider {
    /**
     * Lazy array of child serializers, read by getElementDescriptor and therefore also by toString
     * and equals.
     */
    public final Object childSerializers;
    public final GeneratedSerializer generatedSerializer;
    /**
     * Lazy hash computed from this descriptor and its type-parameter descriptors on the first
     * hashCode call.
     */
    public final Object hashCodeLazy;
    /**
     * Stays empty until addElement fills the last slot, then maps each element name to its index.
     */
    public Object indexMap;
    public final List[] elementAnnotations;
    public final int elementCount;
    public final String[] elementNames;
    public final boolean[] elementOptional;
    /**
     * Index of the most recently added element. It starts at -1 so that the first addElement
     * writes slot 0.
     */
    public int pos;
    public final String serialName;
    public final Object typeParameters;

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        Intrinsics.checkNotNullParameter(serialName, "serialName");
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        this.elementCount = elementsCount;
        this.pos = -1;
        String[] names = new String[elementsCount];
        for (int i2 = 0; i2 < elementsCount; i2++) {
            // Any slot not yet added shows this placeholder in getElementName and toString.
            names[i2] = "[UNINITIALIZED]";
        }
        this.elementNames = names;
        this.elementAnnotations = new List[this.elementCount];
        this.elementOptional = new boolean[this.elementCount];
        this.indexMap = kotlin.collections.MapsKt.emptyMap();
        // With PUBLICATION mode, several threads may run an initializer at the same time, but only
        // one result is stored and returned afterwards.
        LazyThreadSafetyMode publicationMode = LazyThreadSafetyMode.PUBLICATION;
        final class GeneratedSerializerLambda extends Lambda implements NoArgAction {
            public GeneratedSerializerLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                GeneratedSerializer serializer = PluginGeneratedSerialDescriptor.this.generatedSerializer;
                // Without a generated serializer the array is empty, so getElementDescriptor
                // throws for every index.
                return serializer != null ? serializer.childSerializers() : PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
        this.childSerializers = LazyKt.lazy(publicationMode, new GeneratedSerializerLambda());
        final class TypeParametersLambda extends Lambda implements NoArgAction {
            public TypeParametersLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                GeneratedSerializer serializer = PluginGeneratedSerialDescriptor.this.generatedSerializer;
                ArrayList<SerialDescriptor> descriptors = null;
                // With no serializer, descriptors stays null and null is what compactArray
                // receives.
                if (serializer != null) {
                    KSerializer[] typeSerializers = serializer.typeParametersSerializers();
                    descriptors = new ArrayList<>(typeSerializers.length);
                    for (KSerializer typeSerializer : typeSerializers) {
                        descriptors.add(typeSerializer.getDescriptor());
                    }
                }
                return Platform_commonKt.compactArray(descriptors);
            }
        }
        this.typeParameters = LazyKt.lazy(publicationMode, new TypeParametersLambda());
        final class DescriptorsLambda extends Lambda implements NoArgAction {
            public DescriptorsLambda() {
                super(0);
            }

            @Override
            public final Object invoke() {
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor.this;
                // Reading typeParameters here means computing the hash also computes the
                // type-parameter descriptors.
                return PluginGeneratedSerialDescriptorKt.hashCodeImpl(pluginGeneratedSerialDescriptor, (SerialDescriptor[]) ((Lazy) pluginGeneratedSerialDescriptor.typeParameters).getValue());
            }
        }
        this.hashCodeLazy = LazyKt.lazy(publicationMode, new DescriptorsLambda());
    }

    public PluginGeneratedSerialDescriptor(String str, GeneratedSerializer serializer, int i, int i2, DefaultConstructorMarker marker) {
        // When bit value 2 is set in i2, the serializer argument is replaced by null. For example,
        // i2 = 2 drops the serializer and i2 = 0 keeps it.
        this(str, (i2 & 2) != 0 ? null : serializer, i);
    }

    @Override
    public final Set getKeys() {
        // Empty until every element has been added.
        return ((Map) this.indexMap).keySet();
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public boolean isInline() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final int getElementsCount() {
        return this.elementCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final int getElementIndex(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Integer index = (Integer) ((Map) this.indexMap).get(name);
        // Returns -3 for an unknown name, which includes every name asked for before the last
        // element is added.
        return index != null ? index.intValue() : -3;
    }

    @Override
    public final List getElementAnnotations(int index) {
        List annotations = this.elementAnnotations[index];
        // A slot without annotations yields the empty list rather than null.
        return annotations == null ? EmptyList.INSTANCE : annotations;
    }

    @Override
    public final List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.CLASS.INSTANCE;
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // Forces the child-serializer lazy; an index past that array throws.
        return ((KSerializer[]) ((Lazy) this.childSerializers).getValue())[index].getDescriptor();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptional[index];
    }

    /**
     * Must be called exactly elementCount times, in element order. One extra call throws
     * ArrayIndexOutOfBoundsException because pos runs past the arrays.
     */
    public final void addElement(String name, boolean isOptional) {
        Intrinsics.checkNotNullParameter(name, "name");
        int i = this.pos + 1;
        this.pos = i;
        String[] strArr = this.elementNames;
        strArr[i] = name;
        this.elementOptional[i] = isOptional;
        this.elementAnnotations[i] = null;
        // The map is built once, at the last slot, from all names. With duplicate names the later
        // index wins because HashMap.put overwrites. With elementCount 0 this branch never runs
        // and the map stays empty.
        if (this.pos == this.elementCount - 1) {
            HashMap indices = new HashMap();
            for (int i2 = 0; i2 < strArr.length; i2++) {
                Integer curIndex = i2;
                indices.put(strArr[i2], curIndex);
            }
            this.indexMap = indices;
        }
    }

    @Override
    public String toString() {
        // Lists each element as its name and its child descriptor's serial name, with no length
        // limit. For example, "User" with element "id" of descriptor "kotlin.Int" gives "User(id:
        // kotlin.Int)".
        return kotlin.collections.CollectionsKt.joinToString(kotlin.ranges.RangesKt.until(0, this.elementCount), ", ", this.serialName + "(", ")", -1, "...", i -> getElementName((Integer) i) + ": " + getElementDescriptor((Integer) i).getSerialName());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PluginGeneratedSerialDescriptor)) {
            return false;
        }
        // other has already passed the instanceof check, so these casts cannot fail.
        SerialDescriptor otherDescriptor = (SerialDescriptor) other;
        if (!Intrinsics.areEqual(this.serialName, otherDescriptor.getSerialName())) {
            return false;
        }
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (PluginGeneratedSerialDescriptor) other;
        // The type-parameter arrays are compared element by element before the element counts.
        if (!Arrays.equals((SerialDescriptor[]) ((Lazy) this.typeParameters).getValue(), (SerialDescriptor[]) ((Lazy) pluginGeneratedSerialDescriptor.typeParameters).getValue()) || this.elementCount != otherDescriptor.getElementsCount()) {
            return false;
        }
        int elementsCount = getElementsCount();
        for (int i = 0; i < elementsCount; i++) {
            // Elements match on their descriptor's serial name and kind only; element names and
            // optional flags are not compared.
            if (!Intrinsics.areEqual(getElementDescriptor(i).getSerialName(), otherDescriptor.getElementDescriptor(i).getSerialName()) || !Intrinsics.areEqual(getElementDescriptor(i).getKind(), otherDescriptor.getElementDescriptor(i).getKind())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The first call computes and caches the hash, and later calls reuse it.
        return ((Number) ((Lazy) this.hashCodeLazy).getValue()).intValue();
    }
}
