/*
 * Static helpers over a duration-based vectorized animation spec. The duration comes only from the
 * spec's delay and duration, both in milliseconds. The three vector arguments are checked for null
 * but do not change that result. The other helpers defer to the spec's default implementations.
 */
package app.core;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import kotlin.jvm.internal.Intrinsics;

public abstract class AnimationSpecHelpers {
    public static long getDurationNanos(VectorizedDurationBasedAnimationSpec spec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        // Delay plus duration is an int sum of milliseconds, and the long factor widens it before
        // scaling. So a 100 ms delay and a 300 ms duration give 400 × 1,000,000 = 400,000,000 ns
        // without int overflow in the multiply.
        int durationMs = spec.getDelayMillis() + spec.getDurationMillis();
        return durationMs * 1000000L;
    }

    public static long getDurationNanosCompat(VectorizedDurationBasedAnimationSpec spec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return getDurationNanos(spec, initialValue, targetValue, initialVelocity);
    }

    /**
     * Returns the velocity at the end of the animation, as computed by the spec's default
     * implementation.
     */
    public static AnimationVector getValueAt(VectorizedDurationBasedAnimationSpec spec, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        return VectorizedDurationBasedAnimationSpec.DefaultImpls.getEndVelocity(spec, initialValue, targetValue, initialVelocity);
    }

    /**
     * True unless the spec's default implementation reports it as infinite.
     */
    public static boolean hasFiniteDuration(VectorizedDurationBasedAnimationSpec spec) {
        return !VectorizedDurationBasedAnimationSpec.DefaultImpls.isInfinite(spec);
    }
}
