/*
 * Builds Compose enter and exit animations: plain fades, and horizontal slides combined with
 * fades, each timed with a tween and a MotionTokens easing. Each enter transition decelerates and
 * runs at least as long as its exit counterpart, which accelerates.
 */
package app.core

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween

object TransitionSpecs {

    @JvmStatic fun fadeInTransition(): EnterTransition {
        return fadeIn(
            animationSpec = tween(
                durationMillis = 150,
                easing = MotionTokens.StandardDecelerate
            ),
            initialAlpha = 0f
        )
    }

    @JvmStatic fun fadeOutTransition(): ExitTransition {
        return fadeOut(
            animationSpec = tween(
                durationMillis = 100,
                easing = MotionTokens.StandardAccelerate
            ),
            targetAlpha = 0f
        )
    }

    @JvmStatic fun slideInWithFade(): EnterTransition {
        // Starts one full width to the right, so a 1080 px wide item begins at x = 1080 and
        // reaches 0 after 400 ms, while its fade finishes at 150 ms.
        return slideInHorizontally(
            initialOffsetX = { fullWidth -> fullWidth },
            animationSpec = tween(
                durationMillis = 400,
                easing = MotionTokens.EmphasizedDecelerate
            )
        ) + fadeIn(
            animationSpec = tween(
                durationMillis = 150,
                easing = MotionTokens.StandardDecelerate
            ),
            initialAlpha = 0f
        )
    }

    @JvmStatic fun slideOutWithFade(): ExitTransition {
        // Ends one full width to the left, so paired with slideInWithFade the old content leaves
        // left as the new content enters from the right.
        return slideOutHorizontally(
            targetOffsetX = { fullWidth -> -fullWidth },
            animationSpec = tween(
                durationMillis = 250,
                easing = MotionTokens.EmphasizedAccelerate
            )
        ) + fadeOut(
            animationSpec = tween(
                durationMillis = 100,
                easing = MotionTokens.StandardAccelerate
            ),
            targetAlpha = 0f
        )
    }
}
