/*
 * An immutable, serializable holder of two values with value-based equality. equals compares both
 * components in a null-safe way. hashCode is 31 times the first component's hash plus the
 * second's, with null counting as 0. toString prints the pair as (first, second).
 */
package app.core;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        if (!Intrinsics.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        int result = 0;
        // Example: components hashing to 2 and 5 give 2*31+5 = 67, and (null, null) gives 0.
        int result2 = (firstValue == null ? 0 : firstValue.hashCode()) * 31;
        Object secondValue = this.second;
        if (secondValue != null) {
            result = secondValue.hashCode();
        }
        return result2 + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append('(').append(this.first).append(", ").append(this.second).append(')').toString();
    }
}
