/*
 * Shared popUpTo configuration for navigation options. Applied to a PopUpToBuilder, it sets
 * inclusive to true, so the target destination is popped from the back stack together with
 * everything above it.
 */
package app.core;

import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopUpToInclusive extends Lambda implements Function1 {
    public static final PopUpToInclusive instance;

    static {
        PopUpToInclusive popUpTo = new PopUpToInclusive();
        instance = popUpTo;
    }

    public PopUpToInclusive() {
        super(1);
    }

    @Override
    public final Object invoke(Object arg) {
        PopUpToBuilder builder = (PopUpToBuilder) arg;
        Intrinsics.checkNotNullParameter(builder, "$this$popUpTo");
        builder.setInclusive(true);
        return UnitObject.INSTANCE;
    }
}
