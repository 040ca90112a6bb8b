/*
 * No-argument action that calls startPTT on the captured radio view model each time it is invoked,
 * then returns Unit.
 */
package app.core;

import com.renmedor.android.viewmodel.RadioViewModel;
import kotlin.jvm.internal.Lambda;

/**
 * Action that starts push-to-talk on the radio view model.
 */
public final class StartPttAction extends Lambda implements NoArgAction {
   public final RadioViewModel viewModel;

   public StartPttAction(RadioViewModel radioViewModel) {
      super(0);
      this.viewModel = radioViewModel;
   }

   @Override
   public final Object invoke() {
      this.viewModel.startPTT();
      return UnitObject.INSTANCE;
   }
}
