/*
 * Restart lambda for one StatusCardViews.AutoSizeText call. It stores the text, the sizing and
 * spacing values, the weight, the alignment and the modifier of that call. When invoked, it
 * replays them with the Composer it receives, together with the original changed flags and
 * defaults bitmask.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TextStyleComposable extends Lambda implements Function2 {
    public final long $fontSize;
    public final FontWeight $fontWeight;
    public final long $letterSpacing;
    public final long $lineHeight;
    public final Modifier $modifier;
    public final TextAlign $textAlign;
    public final String $text;
    public final int $$changed;
    public final int $$default;

    /**
     * fontSize, lineHeight and letterSpacing arrive as raw longs and are passed through to
     * AutoSizeText unchanged.
     */
    public TextStyleComposable(String text, long fontSize, long lineHeight, FontWeight fontWeight, long letterSpacing, TextAlign textAlign, Modifier modifier, int changed, int defaults ) {
        super(2);
        this.$text = text;
        this.$fontSize = fontSize;
        this.$lineHeight = lineHeight;
        this.$fontWeight = fontWeight;
        this.$letterSpacing = letterSpacing;
        this.$textAlign = textAlign;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke( Object obj, Object obj2 ) {
        // The Composer comes from the first argument; the second is unboxed and ignored in favour
        // of the stored flags.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changed flags are OR-ed with 1 and passed through updateChangedFlags before
        // reuse. The defaults mask i2 is forwarded unchanged.
        int i = this.$$changed | 1;
        int i2 = this.$$default;
        // Arguments keep their original order. i2 tells AutoSizeText which optional parameters
        // were omitted and should take their defaults.
        StatusCardViews.AutoSizeText(this.$text, this.$fontSize, this.$lineHeight, this.$fontWeight, this.$letterSpacing, this.$textAlign, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i), i2);
        return UnitObject.INSTANCE;
    }
}
