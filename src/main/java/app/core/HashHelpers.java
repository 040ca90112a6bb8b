package app.core;

/** Step of a data-class hash over a long field: (hash + Long.hashCode(value)) * multiplier. */
public final class HashHelpers {
    private HashHelpers() {
    }

    public static int addLongHash(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
