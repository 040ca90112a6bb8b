/*
 * Four-argument composable content that takes the animated scope, back-stack entry, Composer and
 * change flags but draws nothing. It only emits a matching start and end trace event while tracing
 * is on, then returns Unit. ComposeNavigatorComposables wraps its single instance.
 */
package app.core;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ComposeNavigatorContentLambda extends Lambda implements Function4 {
    public static final ComposeNavigatorContentLambda INSTANCE = new ComposeNavigatorContentLambda();

    public ComposeNavigatorContentLambda() {
        super(4);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry entry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // This trace key equals the key ComposeNavigatorComposables registers for this lambda.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(127448943, changed, -1, "androidx.navigation.compose.ComposableSingletons$ComposeNavigatorKt.lambda-1.<anonymous> (ComposeNavigator.kt:62)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitObject.INSTANCE;
    }
}
