/*
 * Supplies an enter transition for animated content: a 700 ms fade from fully transparent, passed
 * wherever a scope-to-EnterTransition function is expected.
 */
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

object FadeInTransition : (AnimatedContentTransitionScope<*>) -> EnterTransition {
    /**
     * The scope is ignored, so every content change gets the same fade.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<*>): EnterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = 700
        ),
        initialAlpha = 0f
    )
}
