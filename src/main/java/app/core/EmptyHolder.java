/*
 * A stateless singleton: the private constructor leaves INSTANCE as its only instance.
 */
package app.core;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();

    private EmptyHolder() {
    }
}
