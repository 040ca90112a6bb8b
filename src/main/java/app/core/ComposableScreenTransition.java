/*
 * Shared transition callback for a navigation composable. Given the AnimatedContentTransitionScope
 * receiver, it checks the receiver only for null and returns the fade-in transition from
 * TransitionSpecs. Every destination that uses it therefore enters the same way.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposableScreenTransition extends Lambda implements ValueCallback {
    public static final ComposableScreenTransition instance;

    static {
        ComposableScreenTransition transition = new ComposableScreenTransition();
        instance = transition;
    }

    public ComposableScreenTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) arg, "$this$composable");
        TransitionSpecs.INSTANCE.getClass();
        return TransitionSpecs.fadeInTransition();
    }
}
