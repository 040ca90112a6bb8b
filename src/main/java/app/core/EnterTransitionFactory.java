/*
 * Singleton transition lambda for a navigation composable: given the
 * AnimatedContentTransitionScope receiver, it returns TransitionSpecs.slideOutWithFade().
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterTransitionFactory extends Lambda implements ValueCallback {
    public static final EnterTransitionFactory INSTANCE = new EnterTransitionFactory();

    public EnterTransitionFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object scope) {
        // A null receiver throws here, before any transition is built.
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) scope, "$this$composable");
        TransitionSpecs.INSTANCE.getClass();
        return TransitionSpecs.slideOutWithFade();
    }
}
