/*
 * Supplies a reusable exit transition for AnimatedContent that fades the outgoing content out.
 */
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut

object FadeOutTransitionSpec : (AnimatedContentTransitionScope<*>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ExitTransition {
        // The scope argument is ignored, and the fade lasts 700 ms with tween's default easing,
        // ending fully transparent.
        return fadeOut(animationSpec = tween(700), targetAlpha = 0f)
    }
}
