/*
 * Static accessors for a Compose MutableFloatState in unboxed float, boxed Float and Object form;
 * getFloat and updateFloat delegate to getBoxedFloat and setFloat.
 */
package app.core;

import androidx.compose.runtime.MutableFloatState;

public abstract class MutableFloatStateHelpers {
    public static Float getBoxedFloat(MutableFloatState state) {
        return Float.valueOf(state.getFloatValue());
    }

    public static void setFloat(MutableFloatState state, float value) {
        state.setFloatValue(value);
    }

    public static Object getValueBoxed(MutableFloatState state) {
        return state.getValue();
    }

    public static void setValueBoxed(MutableFloatState state, Object value) {
        // A value that is not a Number throws ClassCastException, and null throws
        // NullPointerException.
        state.setValue(((Number) value).floatValue());
    }

    public static float getFloat(MutableFloatState state) {
        return getBoxedFloat(state);
    }

    public static void updateFloat(MutableFloatState state, float value) {
        setFloat(state, value);
    }
}
