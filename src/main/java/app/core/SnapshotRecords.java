/*
 * Provides merge hooks for Compose snapshot state records. Both methods return null; mergeRecords
 * simply delegates to defaultMergeRecords, which null-checks the three records. stateObject is
 * never checked and may be null.
 */
package app.core;

import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateRecord;

import kotlin.jvm.internal.Intrinsics;

public abstract class SnapshotRecords {
    public static StateRecord defaultMergeRecords(StateObject stateObject, StateRecord previous, StateRecord current, StateRecord applied) {
        Intrinsics.checkNotNullParameter(previous, "previous");
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(applied, "applied");
        return null;
    }

    public static StateRecord mergeRecords(StateObject stateObject, StateRecord previous, StateRecord current, StateRecord applied) {
        return defaultMergeRecords(stateObject, previous, current, applied);
    }
}
