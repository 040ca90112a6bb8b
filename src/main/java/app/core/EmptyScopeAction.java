/*
 * A no-op builder action for serial descriptors: it only checks that the receiver is non-null and
 * adds nothing, so a descriptor built with it has no elements.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyScopeAction extends Lambda implements Function1 {
    public static final EmptyScopeAction INSTANCE = new EmptyScopeAction();

    public EmptyScopeAction() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) obj);
        return Unit.INSTANCE;
    }

    public void invoke(kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$this$null");
    }
}
