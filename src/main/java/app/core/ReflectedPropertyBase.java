package app.core;

public abstract class ReflectedPropertyBase extends CallableReferenceBase implements MutableCollectionSource {
    public ReflectedPropertyBase() {
    }

    @Override
    public final ReflectedCallable computeReflected() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public final Object getDelegate() {
        // Forwards to the reflected object. It must be a ReflectedPropertyBase, or the cast throws
        // ClassCastException.
        return ((ReflectedPropertyBase) ((MutableCollectionSource) getReflected())).getDelegate();
    }

    @Override
    public final PropertyGetter getGetter() {
        ((ReflectedPropertyBase) ((MutableCollectionSource) getReflected())).getGetter();
        return null;
    }

    @Override
    public final Object invoke() {
        ((PropertyReferenceImpl) this).getGetter();
        throw null;
    }

    public ReflectedPropertyBase(Object obj) {
        super(obj);
    }

    public ReflectedPropertyBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
