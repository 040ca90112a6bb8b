/*
 * Restart lambda for the profile quick-switch screen. When Compose re-runs this scope, invoke
 * calls ProfileQuickSwitchScreen again with the captured profiles, selected index, select and
 * action callbacks, and change flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.data.model.ConnectionProfile;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProfileListContent extends Lambda implements Function2 {
    public final List<ConnectionProfile> $profiles;
    public final int $selectedIndex;
    public final Function1 $onSelect;
    public final Function0 $onAction;
    public final int $$changed;

    /**
     * Every argument is captured at creation and reused unchanged each time this scope recomposes.
     */
    public ProfileListContent(List<ConnectionProfile> list, int selectedIndex, Function1 onSelect, Function0 onAction, int changed) {
        super(2);
        this.$profiles = list;
        this.$selectedIndex = selectedIndex;
        this.$onSelect = onSelect;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The int passed to invoke is ignored. The captured flags, with their low bit set, go
        // through updateChangedFlags and are passed on instead.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProfileQuickSwitchScreenKt.ProfileQuickSwitchScreen(this.$profiles, this.$selectedIndex, this.$onSelect, this.$onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
