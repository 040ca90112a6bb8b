/*
 * Adds Compose item-placement animation to a lazy staggered grid item's modifier, so the item
 * animates to its new position when the layout changes.
 */
package app.core

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

/**
 * Callers may pass any FiniteAnimationSpec; the default is a spring with stiffness 400f.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("RedundantVisibilityModifier")
public fun LazyStaggeredGridItemScope.animateItemPlacementOrDefault(
    modifier: Modifier,
    animationSpec: FiniteAnimationSpec<IntOffset> = spring(
        stiffness = 400f,
        visibilityThreshold = IntOffset.VisibilityThreshold
    )
): Modifier = modifier.animateItemPlacement(animationSpec)
