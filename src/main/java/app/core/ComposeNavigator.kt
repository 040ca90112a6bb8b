/*
 * Provides a Navigation navigator for destinations whose content is a composable drawn inside an
 * animated content scope. Navigating and popping both go through the library's transition-aware
 * push and pop, which keep the affected entries in the transition list until their transition is
 * marked complete. The isPopping flag records which of the two happened last.
 */
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("composable")
class ComposeNavigator : Navigator<ComposeNavigator.ComposeDestination>() {

    /**
     * This is Compose state, so composables that read it recompose when it changes. It is true
     * after a pop and false after a navigate.
     */
    val isPopping = mutableStateOf(false)

    override fun createDestination(): ComposeDestination {
        // Destinations made here start with empty content.
        return ComposeDestination(this) { }
    }

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?) {
        entries.forEach { entry ->
            val navState = this@ComposeNavigator.state
            // An entry that is already transitioning and on the back stack is left as it is.
            if (navState.transitionsInProgress.value.any { it === entry } && navState.backStack.value.any { it === entry }) {
                return@forEach
            }
            // The outgoing entry and the new one both transition until their animations finish.
            navState.pushWithTransition(entry)
        }
        this@ComposeNavigator.isPopping.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        this@ComposeNavigator.state.popWithTransition(popUpTo, savedState)
        this@ComposeNavigator.isPopping.value = true
    }

    class ComposeDestination(
        navigator: ComposeNavigator,
        val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
    ) : NavDestination(navigator) {

        /**
         * The transition factories are stored untyped and are null by default. Any reader must
         * cast them to the function type it expects.
         */
        var enterTransition: Function1<*, *>? = null
        var exitTransition: Function1<*, *>? = null
        var popEnterTransition: Function1<*, *>? = null
        var popExitTransition: Function1<*, *>? = null

        /**
         * HIDDEN keeps this constructor out of source resolution while compiled callers can still
         * reach it. It wraps plain content so that the animated scope receiver is ignored.
         */
        @Deprecated("Use the constructor with AnimatedContentScope content", level = DeprecationLevel.HIDDEN)
        constructor(
            navigator: ComposeNavigator,
            content: @Composable (NavBackStackEntry) -> Unit
        ) : this(
            navigator,
            { entry -> content(entry) }
        )
    }

    companion object
}
