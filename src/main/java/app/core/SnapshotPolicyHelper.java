/*
 * Static helpers that give SnapshotMutationPolicy merges a default result of null.
 */
package app.core;

import androidx.compose.runtime.SnapshotMutationPolicy;

public abstract class SnapshotPolicyHelper {

    // Produces no merged value.
    public static Object defaultMerge(SnapshotMutationPolicy policy, Object previous, Object current, Object applied) {
        return null;
    }

    public static Object merge(SnapshotMutationPolicy policy, Object previous, Object current, Object applied) {
        // Forwards every argument to defaultMerge, so it also returns null. A null result tells
        // Compose that the conflicting writes cannot be merged.
        return defaultMerge(policy, previous, current, applied);
    }
}
