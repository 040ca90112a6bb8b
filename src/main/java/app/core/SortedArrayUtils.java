/*
 * Binary search over the first size entries of an ascending int array, plus shared empty arrays.
 */
package app.core;

public class SortedArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    private SortedArrayUtils() {
    }

    public static int binarySearch(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows int.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        // When the value is absent, this returns the complement of the insertion point. For
        // example, searching [1,3,5] for 4 ends with lo = 2 and returns -3.
        return ~lo;
    }
}
