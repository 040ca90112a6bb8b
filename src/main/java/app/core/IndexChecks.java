/*
 * Throws when toIndex exceeds size: toIndex 5 with size 5 passes, but 6 fails.
 */
package app.core;

public class IndexChecks {
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
