/*
 * Offers a static release hook for a PlatformTextInputAdapter whose body performs no action.
 */
package app.core;

import androidx.compose.ui.text.input.PlatformTextInputAdapter;

public abstract class PlatformTextInputHelper {
    // intentionally does nothing
    public static void release(PlatformTextInputAdapter adapter) {
    }
}
