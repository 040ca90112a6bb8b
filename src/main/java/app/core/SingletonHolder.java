/*
 * Holds one shared instance; the private constructor stops others being made.
 */
package app.core;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
