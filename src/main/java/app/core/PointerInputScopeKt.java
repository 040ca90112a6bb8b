/*
 * Static helpers that give a PointerInputScope fixed defaults and density conversions. The size
 * getters always return the value of ComposeJavaNames.getZero_NH_jbRc, and the flag getters always
 * return false. The flag setters do nothing, so setFlag never changes what getFlag returns. Each
 * conversion passes the scope straight to the DensityDefaults overload with the same argument type
 * and returns its result unchanged.
 */
package app.core;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.unit.DpRect;

// Default implementations for PointerInputScope; unit conversions delegate to DensityDefaults.
public abstract class PointerInputScopeKt {
    public static long getDefaultSize(PointerInputScope scope) {
        return ComposeJavaNames.getZero_NH_jbRc();
    }

    public static boolean getDefaultFlag(PointerInputScope scope) {
        return false;
    }

    /**
     * The value is discarded; nothing stores it.
     */
    public static void setDefaultFlag(PointerInputScope scope, boolean value) {}

    public static long getSize(PointerInputScope scope) {
        return getDefaultSize(scope);
    }

    public static boolean getFlag(PointerInputScope scope) {
        return getDefaultFlag(scope);
    }

    /**
     * There is no int overload, so an int argument such as 4 widens to long and runs this overload
     * rather than the float one; 4f selects the float one.
     */
    public static int roundToPx(PointerInputScope scope, long value) {
        return DensityDefaults.roundToPx(scope, value);
    }

    public static int roundToPx(PointerInputScope scope, float value) {
        return DensityDefaults.roundToPx(scope, value);
    }

    public static void setFlag(PointerInputScope scope, boolean value) {
        setDefaultFlag(scope, value);
    }

    public static float toDp(PointerInputScope scope, long value) {
        return DensityDefaults.toDp(scope, value);
    }

    public static float toDp(PointerInputScope scope, float value) {
        return DensityDefaults.toDp(scope, value);
    }

    /**
     * Unlike toPx and roundToPx, toDp has an int overload, so an int argument stays int here.
     */
    public static float toDp(PointerInputScope scope, int value) {
        return DensityDefaults.toDp(scope, value);
    }

    public static long toDpSize(PointerInputScope scope, long value) {
        return DensityDefaults.toDpSize(scope, value);
    }

    /**
     * With no int overload, an int argument widens to long and runs this version, not the float
     * one below.
     */
    public static float toPx(PointerInputScope scope, long value) {
        return DensityDefaults.toPx(scope, value);
    }

    public static float toPx(PointerInputScope scope, float value) {
        return DensityDefaults.toPx(scope, value);
    }

    public static Rect toRect(PointerInputScope scope, DpRect rect) {
        return DensityDefaults.toRect(scope, rect);
    }

    public static long toSize(PointerInputScope scope, long value) {
        return DensityDefaults.toSize(scope, value);
    }

    public static long dpToSp(PointerInputScope scope, float value) {
        return DensityDefaults.dpToSp(scope, value);
    }

    public static long toSp(PointerInputScope scope, float value) {
        return DensityDefaults.toSp(scope, value);
    }

    /**
     * An int argument resolves here, not to the float overload above.
     */
    public static long toSp(PointerInputScope scope, int value) {
        return DensityDefaults.toSp(scope, value);
    }
}
