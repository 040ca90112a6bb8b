/*
 * Helpers for clamping values and building integer progressions. The four numeric coerce methods
 * pin a value into the range minimum to maximum and throw IllegalArgumentException when minimum
 * exceeds maximum. coerceInRange does the same for a float range using that range's own
 * comparison. The other helpers reverse a range, change its step or build a half-open range.
 */
package app.core;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

public class MathUtils {
    public static double coerceInDouble(double value, double minimum, double maximum) {
        // Bounds are compared with >, so a NaN bound passes this check. A NaN value fails both
        // comparisons below and is returned unchanged. For example, coerceInDouble(12.0, 0.0,
        // 10.0) returns 10.0.
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        return value < minimum ? minimum : value > maximum ? maximum : value;
    }

    public static float coerceInFloat(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        return value < minimum ? minimum : value > maximum ? maximum : value;
    }

    public static int coerceInInt(int value, int minimum, int maximum) {
        // Equal bounds are allowed and always give that single value. For example, coerceInInt(-3,
        // 0, 5) returns 0.
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static long coerceInLong(long value, long minimum, long maximum) {
        if (minimum <= maximum) {
            return value < minimum ? minimum : value > maximum ? maximum : value;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
    }

    public static Comparable coerceInRange(Comparable comparable, ClosedRange range) {
        Intrinsics.checkNotNullParameter(range, "range");
        // The range must be a ClosedFloatingPointRange of Float, otherwise the casts throw
        // ClassCastException.
        ClosedFloatingPointRange floatRange = (ClosedFloatingPointRange) range;
        float upper = (Float) floatRange.getEndInclusive();
        float lower = (Float) floatRange.getStart();
        if (floatRange.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
        } else if (floatRange.lessThanOrEquals(comparable, lower) && !floatRange.lessThanOrEquals(lower, comparable)) {
            return lower;
        } else {
            return floatRange.lessThanOrEquals(Float.valueOf(upper), comparable) && !floatRange.lessThanOrEquals(comparable, Float.valueOf(upper)) ? Float.valueOf(upper) : comparable;
        }
    }

    public static IntProgression reversedProgression(IntRange range) {
        IntProgression.Companion.getClass();
        // Swaps first and last and negates the step, so 1..10 becomes 10 down to 1 with step -1.
        return new IntProgression(range.getLast(), range.getFirst(), -range.getStep());
    }

    public static IntProgression stepProgression(IntRange range, int step) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        // The new step keeps the original direction. For a descending range the magnitude is
        // negated, so step 3 applied to 10 down to 1 gives 10, 7, 4, 1.
        int signedStep = range.getStep() <= 0 ? -step : step;
        IntProgression.Companion.getClass();
        return new IntProgression(range.getFirst(), range.getLast(), signedStep);
    }

    public static IntRange untilProgression(int start, int end) {
        // end - 1 would overflow at Integer.MIN_VALUE, so that case returns the empty range.
        // Otherwise, for example, untilProgression(0, 3) returns 0..2.
        if (end <= Integer.MIN_VALUE) {
            IntRange.Companion.getClass();
            return IntRange.Companion.getEMPTY();
        }
        return new IntRange(start, end - 1);
    }
}
