/*
 * Property with no receiver that exposes its value, delegate and getter, and is also a
 * NoArgAction.
 */
package app.core;

import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

public interface PropertyAccessor extends KProperty, NoArgAction {
    Object get();

    Object getDelegate();

    KProperty0.Getter getGetter();
}
