/*
 * Stateless exit-transition callback that pairs with the enter one: whatever entries the scope
 * holds, its shared instance returns the slide-out-with-fade spec.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenExitTransition extends Lambda implements ValueCallback {
    public static final ScreenExitTransition INSTANCE = new ScreenExitTransition();

    // default constructor
    public ScreenExitTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) p1;
        // This fails fast on a null scope even though the scope is not otherwise read.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        // delegate to TransitionSpecs.slideOutWithFade()
        return TransitionSpecs.slideOutWithFade();
    }
}
