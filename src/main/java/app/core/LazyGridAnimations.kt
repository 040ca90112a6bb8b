/*
 * Wraps the grid item placement animation as a plain function that takes the item scope
 * explicitly. By default it uses a spring of stiffness 400 with the IntOffset visibility
 * threshold.
 */
package app.core

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

internal object LazyGridAnimations {

    @OptIn(ExperimentalFoundationApi::class)
    fun animateItemPlacement(
        scope: LazyGridItemScope,
        modifier: Modifier,
        animationSpec: FiniteAnimationSpec<IntOffset> = spring(
            stiffness = 400f,
            visibilityThreshold = IntOffset.Companion.VisibilityThreshold
        )
    ): Modifier {

        // animateItemPlacement is only reachable inside the item scope, hence with(scope).
        return with(scope) {
            modifier.animateItemPlacement(animationSpec)
        }
    }
}
