/*
 * Adapts a stored double parameter to the single-argument DoubleFunction interface, with kind
 * choosing which of two Rgb static functions receives that parameter and the input.
 */
package app.core;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

public final class ColorSpaceTransform implements DoubleFunction {
    public final double value;
    public final int kind;

    public ColorSpaceTransform(double d, int i) {
        this.kind = i;
        this.value = d;
    }

    @Override
    public final double invoke(double d) {
        // Kind 0 selects Rgb.l; every other value falls to Rgb.j.
        switch (this.kind) {
            case 0:
                return Rgb.l(this.value, d);
            default:
                return Rgb.j(this.value, d);
        }
    }
}
