@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator

/**
 * Determines the enter transition of the target destination based on whether the navigator is popping.
 * When popping, uses the first popEnterTransition set in the destination's hierarchy, otherwise
 * falls back to [defaultPopEnter]. When not popping, uses the first enterTransition set in the
 * hierarchy or falls back to [defaultPushEnter].
 */
internal class NavigationEnterTransition(
    private val popState: ComposeNavigator,
    private val defaultPopEnter: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
    private val defaultPushEnter: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition,
) : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(
        transition: AnimatedContentTransitionScope<NavBackStackEntry>,
    ): EnterTransition {
        // Precondition: the target destination must be a ComposeNavigator.Destination, or this
        // cast throws.
        val initialNavDestination = transition.targetState.destination as ComposeNavigator.Destination
        // The pop flag is read when the transition is built and picks between the pop and push
        // lookups.
        val isPopping = popState.isPop.value
        return if (isPopping) {
            // The hierarchy starts at the destination itself and then walks its parents, so the
            // nearest override wins. Non-compose graphs are skipped, and a lambda returning null
            // falls through to the next parent.
            initialNavDestination.hierarchy
                .firstNotNullOfOrNull { (it as? ComposeNavigator.Destination)?.popEnterTransition?.invoke(transition) }
                ?: defaultPopEnter(transition)
        } else {
            // Same nearest-first lookup as the pop branch, but using enterTransition.
            initialNavDestination.hierarchy
                .firstNotNullOfOrNull { (it as? ComposeNavigator.Destination)?.enterTransition?.invoke(transition) }
                ?: defaultPushEnter(transition)
        }
    }
}
