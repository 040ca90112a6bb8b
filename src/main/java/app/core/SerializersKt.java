package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;

public  abstract class SerializersKt {
    /**
     * Wraps the element serializer into a list serializer.
     */
    public static final SerializerType listSerializer(KSerializer elementSerializer) {
        Intrinsics.checkNotNullParameter(elementSerializer, "elementSerializer");
        return new SerializerType(elementSerializer);
    }

    public static final KSerializer makeNullable(KSerializer serializer) {
        Intrinsics.checkNotNullParameter(serializer, "<this>");
        // An already nullable descriptor is returned unchanged, so it is never wrapped twice.
        return (KSerializer)(serializer.getDescriptor().isNullable() ? serializer : new NullableSerializer(serializer));
    }

    public static final StringSerializer unitSerializer(Locales companion) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        // The receiver is only null-checked; the shared instance is always returned.
        return StringSerializer.instance;
    }
}
