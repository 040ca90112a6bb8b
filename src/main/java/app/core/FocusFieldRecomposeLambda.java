/*
 * Restart function for the swipe-to-connect bar composable. It captures the state, callbacks,
 * modifier, focus requester and focus flag of one call, and on recomposition repeats that call
 * with them plus refreshed changed flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FocusFieldRecomposeLambda extends Lambda implements Function2 {
    public final ConnectionState state;
    public final NoArgAction onChange;
    public final NoArgAction onDone;
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    /**
     * This is the focus flag from the original call; a restart reuses it rather than reading the
     * current focus.
     */
    public final boolean focused;
    public final NoArgAction onFocus;
    // changed flags
    public final int changedFlags;
    // default flags
    public final int extraFlags;

    public FocusFieldRecomposeLambda(ConnectionState state, NoArgAction onChange, NoArgAction onDone, Modifier modifier, FocusRequester focusRequester, boolean focused, NoArgAction onFocus, int changedFlags, int extraFlags) {
        super(2);
        this.state = state;
        this.onChange = onChange;
        this.onDone = onDone;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.focused = focused;
        this.onFocus = onFocus;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // ignore second parameter (int)
        ((Number) p2).intValue();
        // compute updated changed flags for recomposition
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The argument order must match SwipeToConnectBarInternal's signature, with the composer
        // and the two flag words after the seven captured values.
        SwipeToConnectBarKt.SwipeToConnectBarInternal(this.state, this.onChange, this.onDone, this.modifier, this.focusRequester, this.focused, this.onFocus, composer, changed, this.extraFlags);
        return UnitObject.INSTANCE;
    }
}
