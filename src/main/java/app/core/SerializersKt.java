/*
 * Helper functions that build kotlinx.serialization serializers: list wrapping, nullable wrapping
 * and a fixed string serializer.
 */
package app.core;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.NullableSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public  abstract class SerializersKt {
    public static final ArrayListSerializer listSerializer(KSerializer elementSerializer) {
        Intrinsics.checkNotNullParameter(elementSerializer, "elementSerializer");
        return new ArrayListSerializer(elementSerializer);
    }

    public static final KSerializer makeNullable(KSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        // An already-nullable serializer is returned as it is, so a second call does not wrap it
        // again.
        return (KSerializer)(serializer.getDescriptor().isNullable() ? serializer : new NullableSerializer(serializer));
    }

    /**
     * The companion receiver only passes the null check; the result is always the shared
     * StringSerializer.instance.
     */
    public static final StringSerializer unitSerializer(StringCompanionObject companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        return StringSerializer.instance;
    }
}
