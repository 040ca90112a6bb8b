/*
 * Restart lambda for the audio device row composable. It keeps every argument of
 * AudioRoutingDialogKt.AudioDeviceItem so the runtime can run that one call again with a new
 * Composer. invoke forwards the captured values unchanged, apart from the change flags.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.focus.FocusRequester;

import com.renmedor.android.audio.AudioDeviceType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AudioDeviceItem extends Lambda implements Function2 {
    /**
     * Change flags from the original call; invoke sets their lowest bit before passing them
     * through updateChangedFlags.
     */
    public final int $$changed;
    /**
     * Bitmask handed back unchanged as the last argument of the row composable.
     */
    public final int $$default;
    public final UiDimensions $dimens;
    public final FocusManager $focusManager;
    public final boolean $isSelected;
    public final NoArgAction $onClick;
    public final FocusRequester $requester;
    public final TextStyles $textStyles;
    public final AudioDeviceType $type;

    public AudioDeviceItem(AudioDeviceType $type, boolean $isSelected, NoArgAction $onClick, UiDimensions $dimens, TextStyles $textStyles, FocusManager $focusManager, FocusRequester $requester, int $changed, int $default) {
        super(2);
        this.$type = $type;
        this.$isSelected = $isSelected;
        this.$onClick = $onClick;
        this.$dimens = $dimens;
        this.$textStyles = $textStyles;
        this.$focusManager = $focusManager;
        this.$requester = $requester;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        // The second argument is only unboxed and the captured flags go on instead, e.g. a
        // captured $$changed of 6 becomes 7 before updateChangedFlags.
        AudioRoutingDialogKt.AudioDeviceItem(this.$type, this.$isSelected, this.$onClick, this.$dimens, this.$textStyles, this.$focusManager, this.$requester, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return UnitObject.INSTANCE;
    }
}
