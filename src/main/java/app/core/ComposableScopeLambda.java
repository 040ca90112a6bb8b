/*
 * One-argument lambda for an animated composable destination. It rejects a null transition scope,
 * then returns the exit transition from TransitionSpecs.slideOutWithFade without using the scope
 * further.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposableScopeLambda extends Lambda implements ValueCallback {
    public static final ComposableScopeLambda INSTANCE = new ComposableScopeLambda();

    public ComposableScopeLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) obj;
        // Throws before any transition is built if scope is null.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        TransitionSpecs.INSTANCE.getClass();
        return TransitionSpecs.slideOutWithFade();
    }
}
