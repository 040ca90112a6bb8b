/*
 * Runs an applier pass between two hooks: beginApply calls prepareApplier and endApply calls
 * finishApplier, and both hook bodies here are empty.
 */
package app.core;

import androidx.compose.runtime.Applier;

public abstract class ApplierHooksKt {
    public static void beginApply(Applier applier) {
        prepareApplier(applier);
    }

    public static void endApply(Applier applier) {
        finishApplier(applier);
    }

    public static void finishApplier(Applier applier) {
    }

    public static void prepareApplier(Applier applier) {
    }
}
