/*
 * Restart lambda for one RenmeDorLogo call. It captures every argument of that call and, when
 * invoked, repeats the same call with the Composer it receives. The last two fields hold the
 * original call's changed flags and its defaults bitmask.
 */
package app.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import com.renmedor.android.data.model.LicenseTier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LicenseTierComposable extends Lambda implements Function2 {
    public final boolean $enabled;
    public final FocusRequester $focusRequester;
    public final float $logoScale;
    public final NoArgAction $onClick;
    public final LicenseTier $tier;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public LicenseTierComposable(Modifier modifier, LicenseTier licenseTier, float logoScale, NoArgAction onClick, FocusRequester focusRequester, boolean enabled, int changed, int defaults ) {
        super(2);
        this.$modifier = modifier;
        this.$tier = licenseTier;
        this.$logoScale = logoScale;
        this.$onClick = onClick;
        this.$focusRequester = focusRequester;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke( Object obj, Object obj2 ) {
        // The second argument is unboxed and then ignored; the changed flags stored at
        // construction are used instead. A non-Number second argument would throw
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changed flags are OR-ed with 1 and passed through updateChangedFlags before
        // reuse. The defaults mask is passed on unchanged.
        int i = this.$$changed | 1;
        int i2 = this.$$default;
        // Arguments are forwarded in the order they were captured. i2 tells the callee which
        // optional parameters were omitted and should take their defaults.
        RenmeDorLogoKt.RenmeDorLogo(this.$modifier, this.$tier, this.$logoScale, this.$onClick, this.$focusRequester, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(i), i2);
        return UnitObject.INSTANCE;
    }
}
