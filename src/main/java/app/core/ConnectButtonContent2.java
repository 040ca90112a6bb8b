/*
 * Restart function object for a composable. It captures every argument of one SwipeToConnectBar
 * call. When Compose invokes it with a Composer, it calls SwipeToConnectBar again with the same
 * state, callbacks, modifier, focus requester, enabled flag, retry callback and mode. The int
 * passed at invoke time is read and discarded in favor of the captured flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.renmedor.android.data.model.ConnectButtonMode;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConnectButtonContent2 extends Lambda implements Function2 {
    public final ConnectionState state;
    public final NoArgAction onConnect;
    public final NoArgAction onDisconnect;
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final boolean enabled;
    public final NoArgAction onRetry;
    public final ConnectButtonMode mode;
    public final int changedFlags;
    public final int defaultFlags;

    public ConnectButtonContent2(ConnectionState state, NoArgAction onConnect, NoArgAction onDisconnect, Modifier modifier, FocusRequester focusRequester, boolean enabled, NoArgAction onRetry, ConnectButtonMode mode, int changedFlags, int defaultFlags) {
        super(2);
        this.state = state;
        this.onConnect = onConnect;
        this.onDisconnect = onDisconnect;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.enabled = enabled;
        this.onRetry = onRetry;
        this.mode = mode;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg, Object changed) {
        Composer composer = (Composer) arg;
        ((Number) changed).intValue();
        // OR-ing in 1 sets the lowest bit of the changed flags, which forces the rerun to
        // recompose instead of skipping. updateChangedFlags then adjusts the remaining bits for
        // the restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The default mask passes through unchanged, so parameters left at their defaults in the
        // first call stay at their defaults on restart.
        int defaultFlags = this.defaultFlags;
        SwipeToConnectBarKt.SwipeToConnectBar(this.state, this.onConnect, this.onDisconnect, this.modifier, this.focusRequester, this.enabled, this.onRetry, this.mode, composer, updatedFlags, defaultFlags);
        return UnitObject.INSTANCE;
    }
}
