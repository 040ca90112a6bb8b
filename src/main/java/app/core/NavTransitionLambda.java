/*
 * Shared one-argument transition callback for navigation destinations. Whatever the
 * animated-content scope, it returns TransitionSpecs.defaultTransition(), so every use of INSTANCE
 * yields the same transition; a null scope throws.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavTransitionLambda extends Lambda implements ValueCallback {
    public static final NavTransitionLambda INSTANCE = new NavTransitionLambda();

    public NavTransitionLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object odd) {
        AnimatedContentTransitionScope composable = (AnimatedContentTransitionScope) odd;
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        return TransitionSpecs.defaultTransition();
    }
}
