/*
 * Navigation animation setup that sets both enter and exit animations to 0 on the AnimBuilder it
 * is given. It is shared as a singleton.
 */
package app.core;

import androidx.navigation.AnimBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetAnimationAction extends Lambda implements ValueCallback {
    public static final ResetAnimationAction INSTANCE = new ResetAnimationAction();

    public ResetAnimationAction() {
        super(1);
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        AnimBuilder animationScope = (AnimBuilder) obj;
        // A null builder throws before either value is set.
        Intrinsics.checkNotNullParameter(animationScope, "$this$anim");
        animationScope.setEnter(0);
        animationScope.setExit(0);
        return UnitObject.INSTANCE;
    }
}
