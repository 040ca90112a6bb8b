/*
 * Keeps one call's arguments and composer flags for the talkgroup quick-select screen, so that a
 * later invoke with a composer repeats that call with the same title, list, subtitle and
 * callbacks.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renmedor.android.data.model.MonitoredTalkgroup;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda that runs TGQuickSelectScreen again on recomposition, with the captured
 * title, list, subtitle and callbacks.
 */
public final class TalkgroupListLambda extends Lambda implements Function2 {
    public final String title;
    /**
     * The list is stored by reference, not copied.
     */
    public final List talkgroups;
    public final String subtitle;
    public final ValueCallback onSelect;
    public final ValueCallback onDismiss;
    public final NoArgAction onRetry;
    public final int changedFlags;
    public final int defaultFlags;

    public TalkgroupListLambda(String title, List<MonitoredTalkgroup> talkgroups, String subtitle, ValueCallback onSelect, ValueCallback onDismiss, NoArgAction onRetry, int changedFlags, int defaultFlags) {
        super(2);
        this.title = title;
        this.talkgroups = talkgroups;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Number) changed).intValue();
        // The runtime's changed value is ignored. Only the captured flags, with the lowest bit set
        // and passed through updateChangedFlags, reach the screen.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int defaultFlags = this.defaultFlags;
        // defaultFlags passes through unchanged, unlike the NavHost restart lambda, which adds the
        // 256 bit.
        TGQuickSelectScreenKt.TGQuickSelectScreen(title, talkgroups, subtitle, onSelect, onDismiss, onRetry, composer, updateChangedFlags, defaultFlags);
        return UnitObject.INSTANCE;
    }
}
