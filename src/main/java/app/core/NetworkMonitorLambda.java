/*
 * Recompose callback that redraws ReconnectingCard with the arguments captured at construction.
 * The two-argument invoke unboxes the Composer and the flag, and the typed invoke passes every
 * stored value through unchanged. The flags passed on are the captured $changed with its lowest
 * bit set, run through updateChangedFlags. The $changed given to invoke is ignored.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.network.NetworkChangeMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NetworkMonitorLambda extends Lambda implements Function2 {
    public final int $number;
    public final NoArgAction $firstAction;
    public final String $text;
    public final int $secondNumber;
    public final int $changed;
    public final NoArgAction $secondAction;
    public final boolean $flag;
    public final NetworkChangeMonitor.NetworkSnapshot $snapshot;

    /**
     * Arguments map by position onto the call in invoke: i, str, i2, snapshot, flag, first action
     * and second action, with the last int kept as $changed.
     */
    public NetworkMonitorLambda(int i, String str, int i2, NetworkChangeMonitor.NetworkSnapshot networkSnapshot, boolean z, NoArgAction noArgAction, NoArgAction noArgAction2, int i3) {
        super(2);
        this.$number = i;
        this.$text = str;
        this.$secondNumber = i2;
        this.$snapshot = networkSnapshot;
        this.$flag = z;
        this.$firstAction = noArgAction;
        this.$secondAction = noArgAction2;
        this.$changed = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        ReconnectInfoCardKt.ReconnectingCard(this.$number, this.$text, this.$secondNumber, this.$snapshot, this.$flag, this.$firstAction, this.$secondAction, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
    }
}
