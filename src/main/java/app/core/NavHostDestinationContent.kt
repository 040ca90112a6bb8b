/*
 * Shows a back-stack entry's composable destination inside a given animated scope by calling the
 * destination's content lambda directly. The file-level suppressions allow this internal access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.core

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

@Suppress("unused")
class NavHostDestinationContent(private val entry: NavBackStackEntry, private val scope: AnimatedContentScope) {

    /**
     * Throws ClassCastException if the entry's destination is not a ComposeNavigator.Destination.
     */
    @Composable
    fun Content() {
        (entry.destination as ComposeNavigator.Destination).content.invoke(scope, entry)
    }
}
