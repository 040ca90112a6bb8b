/*
 * Restart lambda that calls NavHost again with the arguments captured from one earlier call, so
 * the runtime can rerun that call on recomposition without its original call site.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectorComposableLambda extends Lambda implements Function2 {
    public final NavController navController;
    /**
     * Holds the NavGraph that is passed on to NavHost.
     */
    public final NavGraph backStackEntry;
    public final Modifier modifier;
    public final Alignment alignment;
    public final ValueCallback content;
    public final ValueCallback header;
    public final ValueCallback footer;
    public final ValueCallback overlay;
    /**
     * Flags from the original call, reused unchanged on every restart.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public SelectorComposableLambda(NavController navController, NavGraph backStackEntry, Modifier modifier, Alignment alignment, ValueCallback content, ValueCallback header, ValueCallback footer, ValueCallback overlay, int changedFlags, int defaultFlags) {
        super(2);
        this.navController = navController;
        this.backStackEntry = backStackEntry;
        this.modifier = modifier;
        this.alignment = alignment;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Number) changed).intValue();
        // The changed argument supplied at restart is ignored. Only the captured flags, with the
        // lowest bit set and passed through updateChangedFlags, go on to NavHost.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int defaultFlags = this.defaultFlags;
        // navController must be a NavHostController or the cast fails. defaultFlags gains the 256
        // bit, and null fills the argument before the composer.
        androidx.navigation.compose.NavHostKt.NavHost((androidx.navigation.NavHostController) navController, backStackEntry, modifier, alignment, content, header, footer, overlay, null, composer, updateChangedFlags, defaultFlags | 256);
        return UnitObject.INSTANCE;
    }
}
