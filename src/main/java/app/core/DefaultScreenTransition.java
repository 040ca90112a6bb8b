/*
 * A shared singleton transition callback for navigation destinations that always returns the
 * fade-out transition from TransitionSpecs.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultScreenTransition extends Lambda implements ValueCallback {
    public static final DefaultScreenTransition INSTANCE = new DefaultScreenTransition();

    public DefaultScreenTransition() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The animated-content scope is only null-checked. The returned transition never depends
        // on it.
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) obj, "$this$composable");
        TransitionSpecs.INSTANCE.getClass();
        return TransitionSpecs.fadeOutTransition();
    }
}
