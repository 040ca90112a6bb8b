/*
 * No-argument callback that calls navigateUp on the held NavController each time it runs, then
 * returns Unit.
 */
package app.core;

import androidx.navigation.NavController;
import kotlin.jvm.internal.Lambda;

public final class DelegateCallLambda extends Lambda implements NoArgAction {
    public final NavController target;

    public DelegateCallLambda(NavController navController) {
        super(0);
        this.target = navController;
    }

    @Override // app.core.NoArgAction
    public final Object invoke() {
        this.target.navigateUp();
        return UnitObject.INSTANCE;
    }
}
