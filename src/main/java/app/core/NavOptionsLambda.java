/*
 * Shared navOptions block that turns on launch-single-top. When the target destination is already
 * on top of the back stack, it is reused rather than pushed again.
 */
package app.core;

import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NavOptionsLambda extends Lambda implements ValueCallback {
    public static final NavOptionsLambda instance = new NavOptionsLambda();

    public NavOptionsLambda() {
        super(1);
    }

    @Override // app.core.ValueCallback
    public final Object invoke(Object obj) {
        NavOptionsBuilder navOptionsBuilder = (NavOptionsBuilder) obj;
        Intrinsics.checkNotNullParameter(navOptionsBuilder, "$this$navOptions");
        navOptionsBuilder.setLaunchSingleTop(true);
        return UnitObject.INSTANCE;
    }
}
