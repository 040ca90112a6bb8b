package app.core;

/**
 * Readable property: get returns the current value. The property is also invocable as a
 * no-argument action.
 */
public interface PropertyAccessor extends PropertyBase, NoArgAction {
    Object get();

    Object getDelegate();

    PropertyGetter getGetter();
}
