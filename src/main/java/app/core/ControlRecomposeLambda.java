/*
 * Restart function for a push-to-talk button composable. It stores every argument of one call and,
 * when the runtime asks for recomposition, repeats that call with the same values. The
 * changed-flag word is refreshed on each restart, while the second flag word is handed back
 * unchanged.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Recomposition lambda that re-invokes PTTButton with its captured arguments
public final class ControlRecomposeLambda extends Lambda implements Function2 {
    // captured parameters
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;
    public final PttMode state;
    public final NoArgAction onClick;
    public final NoArgAction onLongClick;
    public final float elevation;
    public final Modifier modifier;
    public final FocusRequester focusRequester;
    public final boolean readOnly;
    /**
     * Changed-argument bits from the original call; bit 0 is ORed in before each restart.
     */
    public final int changedFlags;
    /**
     * Passed to PTTButton as its last argument exactly as it was captured.
     */
    public final int extraFlags;

    public ControlRecomposeLambda(boolean enabled,
                                  boolean selected,
                                  boolean checked,
                                  PttMode state,
                                  NoArgAction onClick,
                                  NoArgAction onLongClick,
                                  float elevation,
                                  Modifier modifier,
                                  FocusRequester focusRequester,
                                  boolean readOnly,
                                  int changedFlags,
                                  int extraFlags) {
        super(2);
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.state = state;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.elevation = elevation;
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.readOnly = readOnly;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // second parameter is an int (compose internal flags) -> ignore it
        ((Number) p2).intValue();

        // Setting bit 0 marks the restarted call as forced so its body is not skipped, and
        // updateChangedFlags then normalizes the other bits.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

        // delegate to PTTButton with the captured parameters and updated flags
        PttButtonsKt.PTTButton(this.enabled, this.selected, this.checked, this.state, this.onClick, this.onLongClick, this.elevation, this.modifier, this.focusRequester, this.readOnly, composer, updatedFlags, this.extraFlags);

        // Function2 must return an object, so Kotlin's Unit instance is returned.
        return UnitObject.INSTANCE;
    }
}
