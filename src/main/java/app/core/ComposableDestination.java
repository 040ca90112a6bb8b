/*
 * Stateless singleton transition callback that, given a destination's animated content scope,
 * returns the shared fade-in transition from TransitionSpecs. AppNavHostBuilder passes it to six
 * destinations.
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposableDestination extends Lambda implements ValueCallback {
    public static final ComposableDestination INSTANCE = new ComposableDestination();

    public ComposableDestination() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) value, "$this$composable");
        return TransitionSpecs.fadeInTransition();
    }
}
