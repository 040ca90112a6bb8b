/*
 * Constructors for a Kotlin callable reference that forward to CallableReference.
 */
package app.core;

public abstract class CallableReferenceBase extends kotlin.jvm.internal.CallableReference {
    public CallableReferenceBase() {
    }

    public CallableReferenceBase(Object receiver) {
        super(receiver);
    }

    public CallableReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Only the lowest flag bit survives, as the boolean the superclass takes; flags 3 gives
        // true, flags 2 gives false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }
}
