/*
 * Static helpers that read a Compose LongState as a boxed Long, as a generic value, or as a
 * primitive long. getLongValue unboxes the result of getBoxedLongValue.
 */
package app.core;

import androidx.compose.runtime.LongState;

public abstract class LongStateUtils {
    public static Long getBoxedLongValue(final LongState state) {
        return state.getLongValue();
    }

    public static Object getStateValue(final LongState state) {
        return state.getValue();
    }
    
    public static long getLongValue(final LongState state) {
        return getBoxedLongValue(state);
    }
}
