/*
 * Holds one eagerly created instance; the private constructor blocks other instances.
 */
package app.core;

public final class SingletonHolder2 {
    public static final SingletonHolder2 instance = new SingletonHolder2();

    private SingletonHolder2() {
    }
}
