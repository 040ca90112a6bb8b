/*
 * Restart lambda for the mic gain slider. When invoked with a Composer, it calls MicGainSlider
 * again with the label, icon, size, update callback, dimensions and text styles it captured, so
 * that composable can be recomposed on its own.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IconComposable extends Lambda implements Function2 {
    public final int $$changed;
    public final UiDimensions $colors;
    public final String $label;
    public final ImageVector $lowIcon;
    public final float $sliderSize;
    public final TextStyles $typography;
    public final ValueCallback $update$delegate;

    public IconComposable(String str, ImageVector imageVector, float f, ValueCallback valueCallback, UiDimensions uiDimensions, TextStyles textStyles, int i) {
        super(2);
        this.$label = str;
        this.$lowIcon = imageVector;
        this.$sliderSize = f;
        this.$update$delegate = valueCallback;
        this.$colors = uiDimensions;
        this.$typography = textStyles;
        this.$$changed = i;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on before the captured flags are run through
        // updateChangedFlags. Those adjusted flags, not the ones just passed in, go to
        // MicGainSlider.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AdvancedAudioSettingsScreenKt.MicGainSlider(this.$label, this.$lowIcon, this.$sliderSize, this.$update$delegate, this.$colors, this.$typography, composer, iUpdateChangedFlags);
        return UnitObject.INSTANCE;
    }
}
