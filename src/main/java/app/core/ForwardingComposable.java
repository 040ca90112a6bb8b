/*
 * Restart lambda that calls BackHandler again with the enabled flag, back action and flags
 * captured at construction, ignoring the integer it is given.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ForwardingComposable extends Lambda implements Function2 {
    public final boolean enabled;
    public final NoArgAction content;
    public final int changedFlags;
    public final int defaultFlags;

    public ForwardingComposable(boolean z, NoArgAction noArgAction, int i, int i2) {
        super(2);
        this.enabled = z;
        this.content = noArgAction;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The captured changed flags are passed with the low bit set, and the default flags are
        // passed unchanged.
        androidx.activity.compose.BackHandlerKt.BackHandler(this.enabled, this.content, (Composer) obj, this.changedFlags | 1, this.defaultFlags);
        return UnitObject.INSTANCE;
    }
}
