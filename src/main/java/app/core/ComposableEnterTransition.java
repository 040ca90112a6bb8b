/*
 * Stateless one-argument callback, shared through INSTANCE, that supplies a transition for a
 * composable's AnimatedContentTransitionScope.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;

public final class ComposableEnterTransition extends kotlin.jvm.internal.Lambda implements ValueCallback {
    public static final ComposableEnterTransition INSTANCE = new ComposableEnterTransition();

    public ComposableEnterTransition() {
        super(1);
    }

    /**
     * Rejects a null scope, then returns TransitionSpecs.fadeOutTransition() without reading the
     * scope.
     */
    @Override
    public final Object invoke(Object arg) {
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) arg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        return TransitionSpecs.fadeOutTransition();
    }
}
