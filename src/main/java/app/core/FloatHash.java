package app.core;

/** Step of a data-class hash over a float field: (hash + Float.hashCode(value)) * multiplier. */
public final class FloatHash {
    private FloatHash() {
    }

    public static int addHash(int hash, int multiplier, float value) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
