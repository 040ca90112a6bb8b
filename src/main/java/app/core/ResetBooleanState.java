package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

/**
 * Represents a state reset operation for a boolean state.
 * 
 * This class wraps a mutable state object and provides functionality to reset the boolean value
 * to false when invoked.
 */
public final class ResetBooleanState extends Lambda implements NoArgAction {
   public final MutableState visibleState;

   public ResetBooleanState(MutableState<Boolean> mutableState) {
      super(0);
      this.visibleState = mutableState;
   }

   @Override
   public final Object invoke() {
      this.visibleState.setValue(false);
      return UnitObject.INSTANCE;
   }
}
