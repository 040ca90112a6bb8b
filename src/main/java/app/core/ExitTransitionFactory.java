/*
 * Singleton transition lambda for a navigation composable: given the
 * AnimatedContentTransitionScope receiver, it returns TransitionSpecs.fadeOutTransition().
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExitTransitionFactory extends Lambda implements ValueCallback {
    public static final ExitTransitionFactory INSTANCE = new ExitTransitionFactory();

    public ExitTransitionFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object scope) {
        // A null receiver throws here, before any transition is built.
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) scope, "$this$composable");
        TransitionSpecs.INSTANCE.getClass();
        return TransitionSpecs.fadeOutTransition();
    }
}
