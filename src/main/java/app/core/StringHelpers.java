package app.core;

/** String concatenation of a prefix, a number and a suffix. */
public final class StringHelpers {
    private StringHelpers() {
    }

    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
