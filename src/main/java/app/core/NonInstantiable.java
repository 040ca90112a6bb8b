/*
 * Has only a private constructor, so code outside it cannot create instances.
 */
package app.core;

public final class NonInstantiable {
    private NonInstantiable() {
    }
}
