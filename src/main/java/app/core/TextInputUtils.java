/*
 * Supplies notifyFocusedRect as a static helper for a platform text input service. It only checks
 * that rect is non-null and leaves the service untouched.
 */
package app.core;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.input.PlatformTextInputService;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextInputUtils {
    public static void notifyFocusedRect(PlatformTextInputService $this$notifyFocusedRect, Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "rect");
    }
}
