/*
 * Stateless singleton with no members; the private constructor leaves INSTANCE as its only object.
 */
package app.core;

public final class EmptyHolder2 {
    public static final EmptyHolder2 INSTANCE = new EmptyHolder2();

    private EmptyHolder2() {
    }
}
