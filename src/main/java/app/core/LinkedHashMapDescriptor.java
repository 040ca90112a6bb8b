/*
 * Serial descriptor for a LinkedHashMap built from key and value descriptors and named
 * kotlin.collections.LinkedHashMap. Both descriptors are checked for null after the superclass
 * call.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.MapLikeDescriptor;

public final class LinkedHashMapDescriptor extends MapLikeDescriptor {
    public LinkedHashMapDescriptor(SerialDescriptor serialDescriptor, SerialDescriptor serialDescriptor2) {
        super("kotlin.collections.LinkedHashMap", serialDescriptor, serialDescriptor2, null);
        Intrinsics.checkNotNullParameter(serialDescriptor, "keyDesc");
        Intrinsics.checkNotNullParameter(serialDescriptor2, "valueDesc");
    }
}
