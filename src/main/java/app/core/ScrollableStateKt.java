/*
 * Scroll helpers. scroll$default fills in a default priority, and the remaining four methods
 * answer true for any state.
 */
package app.core;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.gestures.ScrollableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public abstract class ScrollableStateKt {
    public static Object scroll$default(ScrollableState scrollableState, MutatePriority mutatePriority, Function2 function2, Continuation continuation, int i, Object obj) {
        // A non-null last argument is refused with UnsupportedOperationException.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: scroll");
        }
        // Bit 0 of the mask means no priority was given, so MutatePriority.Default is used; for
        // example, a mask of 1 ignores the priority passed in.
        if ((i & 1) != 0) {
            mutatePriority = MutatePriority.Default;
        }
        return scrollableState.scroll(mutatePriority, function2, continuation);
    }

    public static boolean canScrollBackward(ScrollableState scrollableState) {
        return true;
    }

    public static boolean canScrollForward(ScrollableState scrollableState) {
        return true;
    }

    public static boolean isScrollBackwardAllowed(ScrollableState scrollableState) {
        return canScrollBackward(scrollableState);
    }

    public static boolean isScrollForwardAllowed(ScrollableState scrollableState) {
        return canScrollForward(scrollableState);
    }
}
