/*
 * Picks the exit transition for the screen being left during a Compose navigation animation. The
 * navigator's isPop flag chooses between pop-exit and regular exit. The initial destination and
 * then its parents are searched for the first one that defines that kind of transition, and the
 * matching fallback function is used when none does.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator

class NavTransitionSelector(
    private val navigator: ComposeNavigator,
    private val popExitFallback: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
    private val exitFallback: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(
        segment: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): ExitTransition {
        // The cast requires the outgoing destination to be a ComposeNavigator.Destination; any
        // other type throws ClassCastException here.
        val destination = segment.initialState.destination as ComposeNavigator.Destination
        val isPopping = navigator.isPop.value

        // The first transition defined along the destination hierarchy wins; otherwise the fallback applies.
        val transition =
            if (isPopping) {
                // The hierarchy begins with the destination itself and then walks up through its
                // parent graphs. Nodes that are not ComposeNavigator.Destination are skipped by
                // the safe cast, as are transition lambdas that return null.
                destination.hierarchy
                    .firstNotNullOfOrNull { candidate ->
                        val node = candidate as? ComposeNavigator.Destination

                        node?.popExitTransition?.invoke(segment)
                    } ?: popExitFallback(segment)
            } else {
                destination.hierarchy
                    .firstNotNullOfOrNull { candidate ->
                        val node = candidate as? ComposeNavigator.Destination

                        node?.exitTransition?.invoke(segment)
                    } ?: exitFallback(segment)
            }

        return transition
    }
}
