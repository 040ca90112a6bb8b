/*
 * Singleton exit-transition lambda for a navigation composable. It checks that the
 * AnimatedContentTransitionScope receiver is non-null and returns the slide-out-with-fade
 * transition from TransitionSpecs.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposableExitTransition2 extends Lambda implements ValueCallback {
    public static final ComposableExitTransition2 INSTANCE = new ComposableExitTransition2();

    public ComposableExitTransition2() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a transition scope.
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) obj, "$this$composable");
        TransitionSpecs.INSTANCE.getClass();
        return TransitionSpecs.slideOutWithFade();
    }
}
