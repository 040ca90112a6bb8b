/*
 * Supplies a reusable exit-transition function that ignores its scope argument and returns a 700
 * ms tween fade-out, for use wherever an AnimatedContent exit lambda is expected.
 */
package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import kotlin.jvm.internal.Lambda

class FadeOutTransition : Lambda<ExitTransition>(1), (AnimatedContentTransitionScope<*>) -> ExitTransition {
    /**
     * Returns a fade-out exit transition lasting 700 milliseconds.
     */
    override fun invoke(animatedContentTransitionScope: AnimatedContentTransitionScope<*>): ExitTransition {
        return fadeOut(
            animationSpec = tween(
                durationMillis = 700
            )
        )
    }

    companion object {
        /**
         * One shared instance is enough because the function holds no state.
         */
        val INSTANCE = FadeOutTransition()
    }
}
