/*
 * Lazy value whose initializer may run on several threads at once, with only the first result
 * published. getValue returns the held value once it is set; otherwise it runs the initializer and
 * tries a compare-and-set from the uninitialized marker through valueUpdater. The winning thread
 * clears the initializer, and every other caller returns the value the winner stored.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.internal.Intrinsics;

public final class PublicationLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater;
    public volatile NoArgAction initializer;
    // Held value; the updater looks this field up by its name.
    public volatile Object c;

    static {
        new Companion(null);
        valueUpdater = AtomicReferenceFieldUpdater.newUpdater(PublicationLazy.class, Object.class, "c");
    }

    public PublicationLazy(NoArgAction noArgAction) {
        Intrinsics.checkNotNullParameter(noArgAction, "initializer");
        this.initializer = noArgAction;
        this.c = UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object obj = this.c;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (obj != uninitialized) {
            return obj;
        }
        NoArgAction noArgAction = this.initializer;
        // A null initializer means a value is already published, because the field is cleared only
        // after a successful swap.
        if (noArgAction != null) {
            Object invoke = noArgAction.invoke();
            do {
                if (valueUpdater.compareAndSet(this, uninitialized, invoke)) {
                    this.initializer = null;
                    return invoke;
                }
            } while (valueUpdater.get(this) == uninitialized);
            return this.c;
        }
        return this.c;
    }

    @Override
    public final boolean isInitialized() {
        return this.c != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final String toString() {
        return this.c != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public static final class Companion {
        public Companion(NonInstantiable nonInstantiable) {
            this();
        }

        private Companion() {
        }
    }
}
