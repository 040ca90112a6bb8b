/*
 * Wraps a Provider so that the first value the delegate returns is cached and returned from then
 * on; the wrapper serves both as a scoped Provider and as a dagger Lazy.
 */
package app.core;

import java.util.Objects;

import javax.inject.Provider;
import dagger.Lazy;

public final class ScopedProvider implements Provider, Lazy {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider delegate;

    private ScopedProvider(Provider<Object> provider) {
        this.delegate = provider;
    }

    /**
     * An existing Lazy is returned as is; a null provider fails with NullPointerException before
     * any wrapping.
     */
    public static Lazy asLazy(Provider provider) {
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new ScopedProvider(Objects.requireNonNull(provider));
    }

    public static Provider doubleCheck(Provider provider) {
        // An already-wrapped provider is returned unchanged, so wrapping twice never adds a second
        // cache layer.
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider(provider);
    }

    @Override
    public final Object get() {
        // The volatile read lets every call after the first skip the lock.
        Object current = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (current != uninitialized) {
            return current;
        }
        Object value;
        synchronized (this) {
            value = this.instance;
            if (value == uninitialized) {
                value = this.delegate.get();
                Object existing = this.instance;
                // a re-entrant call may already have stored a different instance
                if (existing != uninitialized && existing != value) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + existing + " & " + value + ". This is likely due to a circular dependency.");
                }
                this.instance = value;
                // Dropping the delegate releases it once the value is cached, since later calls
                // return before reaching it.
                this.delegate = null;
            }
        }
        return value;
    }
}
