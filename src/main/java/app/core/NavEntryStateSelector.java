/*
 * Singleton one-argument callback that maps a NavBackStackEntry to its id. The id can serve as a
 * key that tells back-stack entries apart.
 */
package app.core;

import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.internal.Lambda;

public final class NavEntryStateSelector extends Lambda implements ValueCallback {
    public static final NavEntryStateSelector INSTANCE = new NavEntryStateSelector();

    public NavEntryStateSelector() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NavBackStackEntry) obj).getId();
    }
}
