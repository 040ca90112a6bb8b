/*
 * Holds the full argument list of an icon button composable and replays it whenever the Compose
 * runtime invokes the lambda with a new Composer. Only the change flags are altered: their lowest
 * bit is set before updateChangedFlags runs. The default mask and all button values are passed
 * back as captured.
 */
package app.core;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda holding every argument of ButtonsKt.renmeDorIconButton so the button can be
 * recomposed alone.
 */
public final class IconButtonItem extends Lambda implements Function2 {
    /**
     * Change flags from the first call, reused on every restart.
     */
    public final int $$changed;
    /**
     * Default-parameter mask forwarded as the final argument.
     */
    public final int $$default;
    public final String $contentDescription;
    public final boolean $enabled;
    public final boolean $focusable;
    public final IconButtonColors $iconButtonColors;
    public final NoArgAction $onClick;
    public final Modifier $properModifier;
    public final FocusRequester $requester;
    public final ImageVector $vector;

    public IconButtonItem(NoArgAction $onClick, ImageVector $vector, String $contentDescription, Modifier $properModifier, boolean $enabled, IconButtonColors $iconButtonColors, FocusRequester $requester, boolean $focusable, int $changed, int $default) {
        super(2);
        this.$onClick = $onClick;
        this.$vector = $vector;
        this.$contentDescription = $contentDescription;
        this.$properModifier = $properModifier;
        this.$enabled = $enabled;
        this.$iconButtonColors = $iconButtonColors;
        this.$requester = $requester;
        this.$focusable = $focusable;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        // The flags argument is only unboxed; e.g. a captured $$changed of 0 is passed as
        // updateChangedFlags(1).
        ButtonsKt.renmeDorIconButton(this.$onClick, this.$vector, this.$contentDescription, this.$properModifier, this.$enabled, this.$iconButtonColors, this.$requester, this.$focusable, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return UnitObject.INSTANCE;
    }
}
