/*
 * Helpers that decide how the JSON encoder lays out a value from its descriptor.
 * unwrapInlineDescriptor resolves contextual descriptors through the serializers module and
 * recursively peels inline wrappers until a concrete descriptor remains. selectWriteMode applies
 * it to a map's key descriptor to decide whether the map is written as a JSON object, written as a
 * flat list, or rejected.
 */
package app.core;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.descriptors.PolymorphicKind;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.json.internal.WriteMode;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.JsonExceptionsKt;

public abstract class SerialDescriptorUtils {
    public static final SerialDescriptor unwrapInlineDescriptor(SerialDescriptor serialDescriptor, SerializersModule serializersModule) {
        SerialDescriptor serialDescriptor2;
        KSerializer findPolymorphicSerializerOrNull;
        SerialDescriptor unwrapInlineDescriptor;
        Intrinsics.checkNotNullParameter(serialDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(serializersModule, "module");
        // A contextual descriptor is replaced by the descriptor of the serializer registered for
        // its captured class, which is then unwrapped again. If no class is captured or no
        // serializer is registered, the contextual descriptor itself is returned.
        if (Intrinsics.areEqual(serialDescriptor.getKind(), SerialKind.CONTEXTUAL.INSTANCE)) {
            KClass findKClass = ContextAwareKt.getCapturedKClass(serialDescriptor);
            if (findKClass != null) {
                findPolymorphicSerializerOrNull = serializersModule.getContextual(findKClass, EmptyList.INSTANCE);
            } else {
                findPolymorphicSerializerOrNull = null;
            }
            if (findPolymorphicSerializerOrNull != null) {
                serialDescriptor2 = findPolymorphicSerializerOrNull.getDescriptor();
            } else {
                serialDescriptor2 = null;
            }
            if (serialDescriptor2 != null && (unwrapInlineDescriptor = unwrapInlineDescriptor(serialDescriptor2, serializersModule)) != null) {
                return unwrapInlineDescriptor;
            }
        } else if (serialDescriptor.isInline()) {
            return unwrapInlineDescriptor(serialDescriptor.getElementDescriptor(0), serializersModule);
        }
        return serialDescriptor;
    }

    public static final WriteMode selectWriteMode(SerialDescriptor serialDescriptor, Json json) {
        boolean isMapKeyKind;
        Intrinsics.checkNotNullParameter(json, "<this>");
        Intrinsics.checkNotNullParameter(serialDescriptor, "desc");
        SerialKind kind = serialDescriptor.getKind();
        // Polymorphic kinds are checked first, then lists; any kind other than a map, including
        // classes and primitives, gets object mode.
        if (kind instanceof PolymorphicKind) {
            return WriteMode.POLY_OBJ;
        }
        if (Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE)) {
            return WriteMode.LIST;
        }
        if (!Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)) {
            return WriteMode.OBJ;
        }
        SerialDescriptor unwrapInlineDescriptor = unwrapInlineDescriptor(serialDescriptor.getElementDescriptor(0), json.getSerializersModule());
        SerialKind kind2 = unwrapInlineDescriptor.getKind();
        // Primitive and enum keys can serve as JSON object names, so such maps are written as
        // objects. For example, a map keyed by an inline class wrapping a String unwraps to a
        // primitive key and still gets MAP.
        if (!(kind2 instanceof PrimitiveKind) && !Intrinsics.areEqual(kind2, SerialKind.ENUM.INSTANCE)) {
            isMapKeyKind = false;
        } else {
            isMapKeyKind = true;
        }
        if (isMapKeyKind) {
            return WriteMode.MAP;
        }
        // Structured keys are accepted only when allowStructuredMapKeys is on, and the map is then
        // written in list mode; otherwise InvalidKeyKindException is thrown, naming the unwrapped
        // key descriptor.
        if (json.getConfiguration().getAllowStructuredMapKeys()) {
            return WriteMode.LIST;
        }
        throw JsonExceptionsKt.InvalidKeyKindException(unwrapInlineDescriptor);
    }
}
