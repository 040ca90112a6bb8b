/*
 * Base for a reflected reference to a Kotlin property that takes no arguments. The reference acts
 * as its own reflected callable. getDelegate and getGetter forward to the reflected object, and
 * invoke reads the value by calling the getter with no arguments.
 */
package app.core;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class ReflectedPropertyBase extends CallableReferenceBase implements KProperty0 {
    public ReflectedPropertyBase() {
    }

    @Override
    public final KCallable computeReflected() {
        // Returning this makes getReflected hand back the same object, so the casts below rely on
        // this class implementing KProperty0.
        return this;
    }

    @Override
    public final Object getDelegate() {
        return ((KProperty0) getReflected()).getDelegate();
    }

    @Override
    public final KProperty0.Getter getGetter() {
        return ((KProperty0) getReflected()).getGetter();
    }

    @Override
    public final Object invoke() {
        return this.getGetter().call();
    }

    /**
     * Both constructors only pass their arguments to CallableReferenceBase.
     */
    public ReflectedPropertyBase(Object obj) {
        super(obj);
    }

    public ReflectedPropertyBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
