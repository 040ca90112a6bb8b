/*
 * A shared, stateless one-argument lambda for an AnimatedContentTransitionScope receiver. After a
 * null check it ignores the scope and returns TransitionSpecs.slideInWithFade().
 */
package app.core;

import androidx.compose.animation.AnimatedContentTransitionScope;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposableTransitionLambda extends Lambda implements Function1 {


    public static final ComposableTransitionLambda INSTANCE = new ComposableTransitionLambda();

    public ComposableTransitionLambda() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        AnimatedContentTransitionScope composable = (AnimatedContentTransitionScope) obj;
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        // Throws NullPointerException before slideInWithFade is reached if
        // TransitionSpecs.INSTANCE is null.
        Objects.requireNonNull(TransitionSpecs.INSTANCE);
        return TransitionSpecs.slideInWithFade();
    }

}
