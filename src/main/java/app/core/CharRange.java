package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CharRange extends CharProgression {
    static {
        new CharRange.Companion(null);
        new CharRange('\u0001', '\0');
    }

    public CharRange(char start, char endInclusive) {
        super(start, endInclusive, 1);
    }

    public final boolean contains(char value) {
        return Intrinsics.compare(this.first, value) <= 0 && Intrinsics.compare(value, this.last) <= 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof CharRange)) {
            return false;
        }
        if (isEmpty() && ((CharRange) other).isEmpty()) {
            return true;
        }
        char c = this.first;
        CharRange charRange = (CharRange) other;
        if (c == charRange.first && this.last == charRange.last) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.first * '\u001f') + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return Intrinsics.compare(this.first, this.last) > 0;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
