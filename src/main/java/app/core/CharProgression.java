/*
 * Models a progression of chars from first toward last by a fixed non-zero step, as a Kotlin-style
 * iterable. The constructor normalizes last to the final char the step actually reaches, and
 * equality, hashing and emptiness all read those three fields; iteration is handed to the Kotlin
 * runtime's CharProgressionIterator.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.internal.ProgressionUtilKt;

public class CharProgression implements Iterable, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    static {
        new CharProgression.Companion((DefaultConstructorMarker) null);
    }

    /**
     * Any two empty progressions are equal whatever their bounds, which is why hashCode gives
     * every empty one the same -1.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof CharProgression) {
            if (this.isEmpty() && ((CharProgression)other).isEmpty()) {
                return true;
            } else {
                CharProgression that = (CharProgression)other;
                return this.first == that.first && this.last == that.last && this.step == that.step;
            }
        } else {
            return false;
        }
    }

    /**
     * For 'a'..'c' step 1: 31 * (31 * 97 + 99) + 1 = 96287.
     */
    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : (31 * (31 * this.first + this.last) + this.step);
    }

    /**
     * Empty when the step points away from last, e.g. 'c' to 'a' with step 1.
     */
    public boolean isEmpty() {
        return this.step > 0 ? Intrinsics.compare(this.first, this.last) > 0 : Intrinsics.compare(this.first, this.last) < 0;
    }

    @Override
    public final Iterator iterator() {
        return new kotlin.ranges.CharProgressionIterator(this.first, this.last, this.step);
    }

    /**
     * A negative step is shown negated: 'e' to 'a' with step -1 prints "e downTo a step 1".
     */
    @Override
    public String toString() {
        String result;
        StringBuilder builder;
        if (this.step > 0) {
            builder = new StringBuilder();
            result = builder.append(this.first).append("..").append(this.last).append(" step ").append(this.step).toString();
        } else {
            builder = new StringBuilder();
            result = builder.append(this.first).append(" downTo ").append(this.last).append(" step ").append(-this.step).toString();
        }

        return result;
    }

    public CharProgression(char start, char endInclusive, int step) {
        super();
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Integer.MIN_VALUE) {
            // Int.MIN_VALUE is refused because toString negates the step, and that negation
            // overflows back to Int.MIN_VALUE.
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        } else {
            this.first = start;
            // 'a' to 'f' with step 2 visits a, c, e, so last becomes 'e' rather than 'f'.
            this.last = (char)ProgressionUtilKt.getProgressionLastElement((int)start, (int)endInclusive, step);
            this.step = step;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
