/*
 * Base for property references. It returns itself as its reflected form, forwards getDelegate and
 * getGetter to getReflected(), and treats invoking the reference as calling get on the receiver.
 */
package app.core;

import kotlin.jvm.internal.PropertyReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class PropertyReferenceAdapter extends PropertyReference implements KProperty1 {
    @Override
    public KCallable computeReflected() {
        return this;
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((KProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((KProperty1) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    public PropertyReferenceAdapter() {
    }

    public PropertyReferenceAdapter(Object obj) {
        super(obj);
    }

    /**
     * This form hands the bound receiver, owner class, name, signature and flags to
     * PropertyReference.
     */
    public PropertyReferenceAdapter(Object obj, Class owner, String name, String signature, int flags) {
        super(obj, owner, name, signature, flags);
    }
}
