package app.core;

public abstract class PropertyReferenceAdapter extends PropertyReferenceBase implements ReadableProperty {
    @Override
    public ReflectedCallable computeReflected() {
        // The factory is only touched. This object serves as its own reflected form.
        ReflectionSupport.FACTORY.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((ReadableProperty) getReflected()).getDelegate(obj);
    }

    @Override
    public PropertyGetter getGetter() {
        ((ReadableProperty) getReflected()).getGetter();
        return null;
    }

    @Override
    public Object invoke(Object receiver) {
        // Invoking the reference is the same as calling get(receiver).
        return get(receiver);
    }

    public PropertyReferenceAdapter() {
    }

    public PropertyReferenceAdapter(Object obj) {
        super(obj);
    }

    public PropertyReferenceAdapter(Object obj, Class owner, String name, String signature, int flags) {
        super(obj, owner, name, signature, flags);
    }
}
