/*
 * Supplies a single AndroidX Lifecycle to callers through one getter.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

public interface LifecycleHolder {
    Lifecycle getLifecycle();
}
