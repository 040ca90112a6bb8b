/*
 * Supplies default arguments for TransformableState.transform: bit 0 of mask marks an omitted
 * priority, which becomes MutatePriority.Default, so mask 1 passes Default and mask 0 passes the
 * caller's priority through. A non-null superMarker is rejected with
 * UnsupportedOperationException.
 */
package app.core;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.TransformableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class TransformableStateDefaults {
    public static Object transform$default(TransformableState state, MutatePriority priority, Function2 block, Continuation continuation, int mask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transform");
        } else {
            if ((mask & 1) != 0) {
                priority = MutatePriority.Default;
            }

            return state.transform(priority, block, continuation);
        }
    }
}
