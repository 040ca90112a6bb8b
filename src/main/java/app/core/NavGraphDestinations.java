package app.core;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import java.util.Collections;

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
}
