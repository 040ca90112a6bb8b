/*
 * An immutable pair of a boolean and a string label. A null discriminator throws when the object
 * is constructed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class Flag {
    public final boolean enabled;
    public final String label;

    public Flag(boolean enabled, String discriminator) {
        Intrinsics.checkNotNullParameter(discriminator, "discriminator");
        this.enabled = enabled;
        this.label = discriminator;
    }
}
