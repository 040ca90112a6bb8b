package app.core;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Adds a composable destination for a route, with its four transitions; a null transition takes
 * the NavHost's default. The defaults mask of the callers is not needed here: nulls stand for the
 * defaulted arguments.
 */
public final class NavGraphDestinations {
    private NavGraphDestinations() {
    }

    public static void composable(NavGraphBuilder builder, String route, Function1 enterTransition, Function1 exitTransition,
            Function1 popEnterTransition, Function1 popExitTransition, Function4 content, int defaults) {
        NavGraphBuilderKt.composable(builder, route, Collections.emptyList(), Collections.emptyList(),
                enterTransition, exitTransition, popEnterTransition, popExitTransition, null, content);
    }

    /** A route body as its Kotlin class compiles: the composable invoke, with the composer and change flags. */
    public interface RouteBody {
        void invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, int changed);
    }

    /**
     * The route bodies are Kotlin classes that implement a composable function type; the Compose
     * compiler gives them no erased invoke for the Function4 that composableLambdaInstance calls, so
     * this lambda is that Function4.
     */
    public static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> body(RouteBody body) {
        return (scope, entry, composer, changed) -> {
            body.invoke(scope, entry, composer, changed);
            return Unit.INSTANCE;
        };
    }
}
