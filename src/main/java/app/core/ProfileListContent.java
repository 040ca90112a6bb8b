package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.data.model.ConnectionProfile;

import java.util.List;

public final class ProfileListContent extends ArityLambda implements TwoArgFunction {
    public final List<ConnectionProfile> $profiles;
    public final int $selectedIndex;
    public final FocusCallback $onSelect;
    public final ClickAction $onAction;
    public final int $$changed;

    public ProfileListContent(List<ConnectionProfile> list, int selectedIndex, FocusCallback onSelect, ClickAction onAction, int changed) {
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
        // Sets the lowest bit on the captured flags before updateChangedFlags. The incoming p1 is
        // unused.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Calls the screen again with the captured arguments, so a restart sees the values from
        // the original call.
        ProfileQuickSwitchScreenKt.ProfileQuickSwitchScreen(this.$profiles, this.$selectedIndex, this.$onSelect, this.$onAction, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
