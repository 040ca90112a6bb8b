/*
 * Click action that asks the radio view model to check the advanced tier, passing it an
 * AdvancedNavigateAction over the stored NavController for the view model to run.
 */
package app.core;

import androidx.navigation.NavController;
import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Lambda;

public final class CheckAdvancedTierAction extends Lambda implements NoArgAction {
    public final RadioViewModel colors;
    public final NavController navController;

    public CheckAdvancedTierAction(RadioViewModel radioViewModel, NavController navController) {
        super(0);
        this.colors = radioViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // A new navigate action is built on each invocation, around the controller captured at
        // construction.
        AdvancedNavigateAction navigate = new AdvancedNavigateAction(this.navController);
        this.colors.checkAdvancedTierAndNavigate(navigate);
        return UnitObject.INSTANCE;
    }
}
