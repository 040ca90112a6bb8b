/*
 * Mutable form of CreationExtras. It starts from the entries of another extras object, or from the
 * empty extras, and then allows lookup and replacement by key through the inherited map.
 */
package app.core;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableExtras extends CreationExtras {
    public MutableExtras(CreationExtras creationExtras, int mask, DefaultConstructorMarker marker) {
        // Kotlin default-argument bridge. When bit 0 of mask is set, the passed extras are ignored
        // and CreationExtras.Empty is used.
        this((mask & 1) != 0 ? CreationExtras.Empty.INSTANCE : creationExtras);
    }

    @Override
    public final Object get(CreationExtras.Key extrasKey) {
        Intrinsics.checkNotNullParameter(extrasKey, "key");
        // Returns null for a key that has never been set.
        return getMap$lifecycle_viewmodel_release().get(extrasKey);
    }

    public final void set(CreationExtras.Key extrasKey, Object obj) {
        Intrinsics.checkNotNullParameter(extrasKey, "key");
        // put replaces any existing value for the same key.
        getMap$lifecycle_viewmodel_release().put(extrasKey, obj);
    }

    public MutableExtras(CreationExtras creationExtras) {
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
        // Takes all entries of the initial extras at construction time.
        getMap$lifecycle_viewmodel_release().putAll(creationExtras.getMap$lifecycle_viewmodel_release());
    }

    public MutableExtras() {
        // Passes mask 1, so the bridge constructor substitutes the empty extras.
        this(null, 1, null);
    }
}
