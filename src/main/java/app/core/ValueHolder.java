/*
 * Holds a TrackedItem and throws a NullPointerException from requireValue if the item is null; the
 * FragmentSaver argument is not stored.
 */
package app.core;

public class ValueHolder implements ValueProvider {
    public final TrackedItem value;

    public ValueHolder(FragmentSaver fragmentSaver, TrackedItem item) {
        this.value = item;
    }

    @Override
    public final void requireValue() {
        this.value.getClass();
    }
}
