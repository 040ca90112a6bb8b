/*
 * A singleton function object that fits where AnimatedContent expects an enter-transition lambda.
 * It ignores its scope and returns a 700 ms fade in from alpha zero.
 */
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn

/** Enter transition that fades content in over 700 ms. */
object FadeInTransition2 : (androidx.compose.animation.AnimatedContentTransitionScope<*>) -> EnterTransition {
    override fun invoke(p1: AnimatedContentTransitionScope<*>) : EnterTransition = fadeIn(
            animationSpec = tween(700),
            initialAlpha = 0f
        )
}
