/*
 * True once the play time reaches or passes the animation's duration in nanoseconds; isFinishedNow
 * gives the same answer by delegating to isFinished.
 */
package app.core;

import androidx.compose.animation.core.Animation;

public abstract class AnimationUtils {
    public static boolean isFinished(Animation animation, long playTimeNanos) {
        return playTimeNanos >= animation.getDurationNanos();
    }

    public static boolean isFinishedNow(Animation animation, long playTimeNanos) {
        return isFinished(animation, playTimeNanos);
    }
}
