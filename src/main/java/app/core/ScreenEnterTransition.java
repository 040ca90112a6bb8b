/*
 * Stateless enter-transition callback for navigation destinations: its shared instance returns the
 * slide-in-with-fade spec whatever entries the scope holds.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScreenEnterTransition extends Lambda implements ValueCallback {
    public static final ScreenEnterTransition INSTANCE = new ScreenEnterTransition();

    public ScreenEnterTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object scopeObj) {
        AnimatedContentTransitionScope scope = (AnimatedContentTransitionScope) scopeObj;
        // The scope is only null-checked; its states do not affect the result.
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        return TransitionSpecs.slideInWithFade();
    }
}
