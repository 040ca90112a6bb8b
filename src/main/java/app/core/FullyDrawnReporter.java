/*
 * Holds a lock, a reported flag starting false and a pending list; the constructor only
 * null-checks its executor and callback and keeps neither.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FullyDrawnReporter {
    public final Object lock = new Object();
    public boolean reported;
    public final ArrayList pending = new ArrayList();

    public FullyDrawnReporter(Executor executor, Function0 reportFullyDrawn) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(reportFullyDrawn, "reportFullyDrawn");
    }
}
