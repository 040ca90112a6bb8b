package app.core;

import app.core.et0;
import app.core.kf;
import app.core.lf;
import app.core.mv;
import app.core.ov;
import kotlin.jvm.internal.Intrinsics;

public class MathUtils extends et0 {
    /**
     * Clamps into [minimum, maximum] and throws on an empty range, e.g. coerceInDouble(5, 0, 3)
     * returns 3.
     */
    public static double coerceInDouble(double value, double minimum, double maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        // A NaN value fails both comparisons and is returned unchanged.
        return value < minimum ? minimum : value > maximum ? maximum : value;
    }

    public static float coerceInFloat(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        return value < minimum ? minimum : value > maximum ? maximum : value;
    }

    public static int coerceInInt(int value, int minimum, int maximum) {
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

    /**
     * The range is cast to kf, so any other lf implementation throws ClassCastException.
     */
    public static Comparable coerceInRange(Comparable comparable, lf range) {
        Intrinsics.checkNotNullParameter(range, "range");
        kf floatRange = (kf) range;
        float upper = floatRange.b;
        float lower = floatRange.a;
        if (floatRange.a()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + '.');
        } else if (floatRange.b(comparable, lower) && !floatRange.b(lower, comparable)) {
            return lower;
        } else {
            return floatRange.b(Float.valueOf(upper), comparable) && !floatRange.b(comparable, Float.valueOf(upper)) ? Float.valueOf(upper) : comparable;
        }
    }

    public static mv reversedProgression(ov range) {
        mv.e.getClass();
        // Swaps range.b and range.c and negates range.d, e.g. (1, 10, 2) becomes (10, 1, -2).
        return new mv(range.c, range.b, -range.d);
    }

    public static mv stepProgression(ov range, int step) {
        Intrinsics.checkNotNullParameter(range, "<this>");
        // The step must be positive; its sign follows range.d, so a non-positive d gives -step.
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        int signedStep = range.d <= 0 ? -step : step;
        mv.e.getClass();
        return new mv(range.b, range.c, signedStep);
    }

    public static ov untilProgression(int start, int end) {
        // end - 1 would overflow at Integer.MIN_VALUE, so that end returns ov.g; otherwise (0, 5)
        // gives ov(0, 4).
        if (end <= Integer.MIN_VALUE) {
            ov.f.getClass();
            return ov.g;
        }
        return new ov(start, end - 1);
    }
}
