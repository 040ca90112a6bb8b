package app.core;

/** Appends value, label, value, label to a toString builder in that order. */
public final class StringBuilderHelpers {
    private StringBuilderHelpers() {
    }

    public static void appendFields(StringBuilder builder, Object first, String secondLabel, Object second, String nextLabel) {
        builder.append(first).append(secondLabel).append(second).append(nextLabel);
    }
}
