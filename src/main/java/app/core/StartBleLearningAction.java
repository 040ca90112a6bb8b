/*
 * Click action that calls startBLELearning on the radio view model given at construction, then
 * returns the unit value; every invocation makes a new call.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Lambda;

public final class StartBleLearningAction extends Lambda implements NoArgAction {
    public final RadioViewModel colors;

    public StartBleLearningAction(RadioViewModel radioViewModel) {
        super(0);
        this.colors = radioViewModel;
    }

    @Override
    public final Object invoke() {
        this.colors.startBLELearning();
        return UnitObject.INSTANCE;
    }
}
