/*
 * Two-argument callback that takes a result value and a Throwable and forwards both, with the
 * stored target, to one of two FutureKt functions chosen by kind.
 */
package app.core;

import java.util.function.BiFunction;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.future.FutureKt;

public final class CompletionHandler implements BiFunction {

    public final int kind;
    public final Object target;

    public CompletionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Kind 0 requires target to be a Job; any other kind casts it to CoroutineAction, so a
        // mismatched target throws ClassCastException.
        switch (this.kind) {
            case 0:
                return FutureKt.b((Job) this.target, obj, (Throwable) obj2);
            default:
                return FutureKt.a((CoroutineAction) this.target, obj, (Throwable) obj2);
        }
    }
}
