/*
 * Holds the ten values of one renmeDorTextButton call as final fields set once in the constructor.
 * invoke takes the Composer from its first argument and calls the button again with the stored
 * values and adjusted change flags.
 */
package app.core;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Re-invokes renmeDorTextButton with the captured arguments when its recompose scope restarts.
 */
public final class ButtonContent extends Lambda implements Function2 {


    public final boolean $enabled;
    public final FocusRequester $focusRequester;
    public final Function3 $interactionContent;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final ButtonColors $colors;
    public final int $$changed;
    public final int $$default;
    public final PaddingValues $padding;
    public final boolean $small;

    /**
     * Parameters arrive in renmeDorTextButton's own order and end with the two bit masks; changed1
     * is stored as $$default.
     */
    public ButtonContent(Function0 onClick, Modifier modifier, boolean z, ButtonColors buttonColors, PaddingValues paddingValues, FocusRequester focusRequester, boolean z2, Function3 function3, int changed, int changed1) {
        super(2);
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$colors = buttonColors;
        this.$padding = paddingValues;
        this.$focusRequester = focusRequester;
        this.$small = z2;
        this.$interactionContent = function3;
        this.$$changed = changed;
        this.$$default = changed1;
    }

    @Override
    public Object invoke(Object invoke, Object changed) {
        Composer $composer = (Composer) invoke;
        ((Number) changed).intValue();
        // OR-ing in 1 sets bit 0 of the mask from the original call before updateChangedFlags
        // rewrites it for this repeated call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The default mask is passed on unchanged, so parameters that took defaults in the first
        // call still take them.
        int $default = this.$$default;
        // Arguments must keep renmeDorTextButton's parameter order.
        ButtonsKt.renmeDorTextButton(this.$onClick, this.$modifier, this.$enabled, this.$colors, this.$padding, this.$focusRequester, this.$small, this.$interactionContent, $composer, updateChangedFlags, $default);
        return Unit.INSTANCE;
    }
}
