/*
 * Body of a disposable effect that links onRemoteDown to the context's lifecycle. It wraps the
 * callback in a lifecycle observer, registers that observer only when the context is a
 * LifecycleOwner with a non-null lifecycle, and returns a disposer built from the owner, which may
 * be null, and the observer. A new observer is made on every invocation, so each effect run
 * registers its own.
 */
package app.core;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleObserverEffect extends Lambda implements Function1 {
    public final Context $context;
    public final Function0 $onRemoteDown;

    public LifecycleObserverEffect(Context context, Function0 function0) {
        super(1);
        this.$context = context;
        this.$onRemoteDown = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a DisposableEffectScope; the
        // scope itself is not used further.
        Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
        Context context = this.$context;
        // Only a context that is a LifecycleOwner gets the observer registered. Otherwise nothing
        // is observed, but a disposer is still returned.
        LifecycleOwner lifecycleOwner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        // The observer is created even when nothing will be registered, since the disposer takes
        // it in every case.
        LifecycleCallbackObserver lifecycleObserver = new LifecycleCallbackObserver(this.$onRemoteDown, 1);
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            // A null lifecycle is skipped, so no observer is added and no error is raised.
            if (lifecycle != null) {
                lifecycle.addObserver(lifecycleObserver);
            }
        }
        return new LifecycleObserverDisposer(lifecycleOwner, lifecycleObserver);
    }
}
