package app.core;

/**
 * Has no members; only the int constructor is reachable from outside.
 */
public final class NonInstantiable2 {
    // The int parameter only marks this constructor; its value is unused.
    public NonInstantiable2(int i) {
        this();
    }

    private NonInstantiable2() {
    }
}
