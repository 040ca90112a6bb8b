/*
 * Kotlin Lazy implementation that runs its initializer once, on the first getValue call, and
 * caches the result. A sentinel object marks the not-yet-computed state, so a computed null is
 * cached too.
 */
package app.core;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.internal.Intrinsics;

// Lazy value computed on first access, without synchronization
public final class LazyValueHolder implements Lazy, Serializable {
    public NoArgAction initializer;
    public Object value;

    public LazyValueHolder(NoArgAction initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final Object getValue() {
        if (this.value == UNINITIALIZED_VALUE.INSTANCE) {
            NoArgAction initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            this.value = initializer.invoke();
            // Dropping the initializer after use lets whatever it captured be reclaimed once the
            // value exists.
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return this.value != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        if (this.value != UNINITIALIZED_VALUE.INSTANCE) {
            // This is only reached after initialization, so toString never triggers the
            // initializer.
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
