/*
 * Abstract counter whose static increment reads getCount and writes count plus one through
 * setValue; at Integer.MAX_VALUE the sum wraps to Integer.MIN_VALUE.
 */
package app.core;

public abstract class Counter {
    public static void increment(Counter counter) {
        counter.setValue(counter.getCount() + 1);
    }

    public abstract Object getValue();

    public abstract void setValue(int i);

    public abstract int getCount();
}
