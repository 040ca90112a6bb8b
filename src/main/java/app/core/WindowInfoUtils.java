package app.core;

import androidx.compose.ui.input.pointer.PointerKeyboardModifiers;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.platform.WindowInfoImpl;

public abstract class WindowInfoUtils {
    public static void warmUp() {
    }

    /**
     * The info argument is unused. Modifiers come from global state in WindowInfoImpl and are
     * unboxed to the raw int.
     */
    public static int getGlobalKeyboardModifiers(WindowInfo info) {
        // Java cannot call the value class's unbox-impl; its hashCode is Integer.hashCode(packedValue), the raw int.
        return ((PointerKeyboardModifiers) WindowInfoImpl.Companion.getGlobalKeyboardModifiers$ui_release().getValue()).hashCode();
    }
}
