package app.core;

/** Step of a data-class hash over a String field: (hash + value.hashCode()) * multiplier. */
public final class StringHash {
    private StringHash() {
    }

    public static int addHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
